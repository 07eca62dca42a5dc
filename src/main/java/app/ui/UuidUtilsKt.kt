package app.ui

import android.content.Intent
import android.os.Bundle
import java.util.UUID

/**
 * Retrieves a UUID stored as a string in the intent extras under the given key.
 * Returns [defaultValue] if the value is missing, blank or not a valid UUID string.
 * If no default is provided, a new random UUID is used.
 */
fun Intent.getUuidExtra(valueKey: String, defaultValue: UUID = UUID.randomUUID()): UUID {
    // The default argument is evaluated on each call, so every missing or invalid extra yields a
    // different random UUID unless a fixed default is passed.
    return parseUuidOrDefault(getStringExtra(valueKey), defaultValue)
}

/**
 * Retrieves a UUID stored as a string in the Bundle under the given key.
 * Returns [defaultValue] if the bundle is null, or the value is missing, blank or not a valid UUID string.
 * If no default is provided, a new random UUID is used.
 */
fun Bundle?.getUuidFromBundle(valueKey: String, defaultValue: UUID = UUID.randomUUID()): UUID {
    // A null receiver, a missing key and a non-string value all reach the parser as null and
    // produce the default.
    return parseUuidOrDefault(this?.getString(valueKey), defaultValue)
}

// Helper to parse UUID string safely, returning a default UUID if parsing fails or input is null/blank.
private fun parseUuidOrDefault(uuidString: String?, defaultUuid: UUID): UUID {
    return try {
        // The blank check returns the default before parsing, so an empty or whitespace-only extra
        // is never passed to UUID.fromString.
        if (uuidString.isNullOrBlank()) defaultUuid else toUuid(uuidString)
    } catch (e: IllegalArgumentException) {
        defaultUuid
    }
}

// Helper to parse UUID string safely, returning null if parsing fails or input is null/blank.
private fun parseUuidSafely(uuidString: String?): UUID? {
    return try {
        if (uuidString.isNullOrBlank()) null else toUuid(uuidString)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Adds a UUID value to the intent extras.
 * The UUID is stored as its string representation.
 *
 * @param valueKey The key to associate with the UUID in the intent extras.
 * @param value The UUID value to add.
 * @return This intent, for fluent chaining.
 */
fun Intent.putUuidExtra(valueKey: String, value: UUID): Intent {
    // Stored as a string rather than a Serializable, so it must be read back through
    // getStringExtra, as getUuidExtra does.
    putExtra(valueKey, value.toString())
    return this
}

/**
 * Adds a UUID to the Bundle. The UUID is stored as its string representation
 * under the given key.
 *
 * @param valueKey The key to associate with the UUID.
 * @param uuid The UUID to store.
 */
fun Bundle.putUuid(valueKey: String, uuid: UUID?) {
    // A null uuid still writes the key with a null string. Readers then see it as missing and
    // return null or the default.
    putString(valueKey, uuid?.toString())
}

/**
 * Generates a new random UUID.
 * This is a version 4 (random) UUID.
 *
 * @return A new UUID.
 */
fun randomUuid(): UUID {
    return UUID.randomUUID()
}

/**
 * Calculates a hash code for the UUID.
 * The hash code is derived from the most significant and least significant bits.
 *
 * @return An integer hash code for this UUID.
 */
fun UUID.uuidHashCode(): Int {
    // Folds 128 bits into 32. For example, msb = 0 and lsb = 0x0000000100000002 give hilo =
    // 0x100000002, and 1 xor 2 = 3.
    val hilo = mostSignificantBits xor leastSignificantBits
    return (hilo shr 32).toInt() xor hilo.toInt()
}

/**
 * Converts a string representation of a UUID to a UUID object.
 * Throws IllegalArgumentException if the string is not a valid UUID format.
 *
 * @param name The string representation of the UUID.
 * @return The UUID object represented by the string.
 */
fun toUuid(name: String): UUID {
    return UUID.fromString(name)
}

/**
 * Converts a string representation of a UUID to a UUID object, or null if the string
 * is null, blank, or not a valid UUID format.
 *
 * @return A UUID object if the string is valid, otherwise null.
 */
fun String?.toUuidOrNull(): UUID? {
    return parseUuidSafely(this)
}

/**
 * Creates a UUID from a string, or generates a random UUID if the string is null.
 * Throws IllegalArgumentException if the string is not a valid UUID format.
 *
 * @return A UUID object. Either parsed from the string, or a new random UUID.
 */
fun String?.toUuidOrRandom(): UUID {
    // Unlike toUuidOrNull, a blank or malformed string is not caught and throws. Only null falls
    // back to a random UUID.
    return this?.let { UUID.fromString(it) } ?: UUID.randomUUID()
}

/**
 * Retrieves a UUID from the intent extras associated with the given key.
 * The UUID is expected to be stored as a string.
 * Returns null if the key does not exist, the value is blank or not a valid UUID string,
 * or the extra is explicitly null.
 *
 * @param valueKey The key associated with the UUID in the intent extras.
 * @return The UUID if found and valid, otherwise null.
 */
fun Intent.getUuidExtraOrNull(valueKey: String): UUID? {
    return parseUuidSafely(getStringExtra(valueKey))
}

/**
 * Retrieves a UUID from the Bundle associated with the given key.
 * The UUID is expected to be stored as a string.
 * Returns null if the bundle is null, the key does not exist, the value is blank or
 * not a valid UUID string, or the string value is explicitly null.
 *
 * @param valueKey The key associated with the UUID in the bundle.
 * @return The UUID if found and valid, otherwise null.
 */
fun Bundle?.getUuidFromBundleOrNull(valueKey: String): UUID? {
    return parseUuidSafely(this?.getString(valueKey))
}

fun Intent.getUuidExtraOrRandom(valueKey: String): UUID = getUuidExtra(valueKey)

fun Bundle?.getUuidFromBundleOrRandom(valueKey: String): UUID = getUuidFromBundle(valueKey)

/**
 * A null, blank or malformed string gives a new random UUID.
 */
fun parseUuidOrRandom(value: String?): UUID = parseUuidOrDefault(value, UUID.randomUUID())

fun String.parseUuid(): UUID = toUuid(this)

fun Intent.getUuid(valueKey: String): UUID = getUuidExtra(valueKey)
