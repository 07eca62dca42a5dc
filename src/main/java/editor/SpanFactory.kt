package editor

import android.text.ParcelableSpan
import android.text.style.ParagraphStyle

/**
 * Creates the Knife spans the editor and the HTML parser put into text.
 */
interface SpanFactory {
    fun createSpan(spanClass: Class<*>, oldInstance: Any? = null): ParcelableSpan

    fun createParagraphSpans(checked: Boolean): List<ParagraphStyle>
}
