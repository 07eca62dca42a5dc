/*
 * Shorthand readers and writers for SharedPreferences. Each single-value put and remove2 goes
 * through edit2, which opens one editor, lets the lambda chain changes and commits them with
 * asynchronous apply. putBytes and putUuid instead return the editor so they can be chained inside
 * such a lambda. They store bytes as Base64 text and UUIDs in their string form.
 */
package app.ui

import android.content.SharedPreferences
import android.util.Base64
import java.util.UUID

fun SharedPreferences.edit2(transaction: (SharedPreferences.Editor) -> SharedPreferences.Editor) {
    val editor = this.edit()
    transaction(editor).apply()
}

fun SharedPreferences.putString2(valueKey: String, value: String) {
    edit2 { it.putString(valueKey, value) }
}

fun SharedPreferences.Editor.putBytes(valueKey: String, value: ByteArray): SharedPreferences.Editor {
    return putString(valueKey, Base64.encodeToString(value, Base64.DEFAULT))
}

fun SharedPreferences.putInt2(valueKey: String, value: Int) {
    edit2 { it.putInt(valueKey, value) }
}

fun SharedPreferences.putLong2(valueKey: String, value: Long) {
    edit2 { it.putLong(valueKey, value) }
}

fun SharedPreferences.putBoolean2(valueKey: String, value: Boolean) {
    edit2 { it.putBoolean(valueKey, value) }
}

fun SharedPreferences.Editor.putUuid(valueKey: String, value: UUID): SharedPreferences.Editor {
    return putString(valueKey, value.toString())
}

fun SharedPreferences.getUuid(valueKey: String): UUID {
    // A missing key yields a fresh random UUID on every call, and that UUID is never saved back.
    return if (contains(valueKey)) UUID.fromString(getString(valueKey, "")) else UUID.randomUUID()
}

fun SharedPreferences.getBytes(valueKey: String, defaultByteArray: ByteArray?): ByteArray? {
    return if (contains(valueKey)) Base64.decode(getString(valueKey, ""), Base64.DEFAULT) else defaultByteArray
}

fun SharedPreferences.remove2(valueKey: String) {
    edit2 { it.remove(valueKey) }
}
