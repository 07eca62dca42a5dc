/*
 * Holds a note's content, check state and optional search pattern, and round-trips them through a
 * Bundle under the keys "content", "checkings" and "search".
 */
package app.checklist

import android.os.Bundle

data class NoteContentViewModel(
    val content: String,
    val checking: String = "",
    val searchPattern: String? = null
) {
    constructor(args: Bundle?): this(
        content = args?.getString("content") ?: "",
        checking = args?.getString("checkings") ?: "",
        searchPattern = args?.getString("search")
    )

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("content", content)
            putString("checkings", checking)
            // The search key is written only when set, so the Bundle constructor reads it back as
            // null.
            if (searchPattern != null) {
                putString("search", searchPattern)
            }
        }
    }
}
