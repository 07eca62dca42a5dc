package editor

/**
 * Told by SpanEditor after each style change and each move of the selection end.
 */
interface ChangeCallback {
    fun onChanged(editor: SpanEditor)
}
