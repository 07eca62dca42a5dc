package editor

import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import app.html.HtmlSpanParser
import app.html.HtmlTextExtractor
import app.html.SpannableHtmlWriter

/**
 * A new instance is returned for every empty string, so spans set on it are seen only by that
 * caller.
 */
private val EMPTY: Spannable get() = SpannableString("")

fun TextView.spannableOf(): Spannable {
    val text = this.text
    // Plain text is wrapped and put back into the view so later span edits change what is shown.
    if (text is Spannable) return text

    val newSpannable = SpannableString(text)
    this.text = newSpannable
    return newSpannable
}

fun String.toSpannable(spanFactory: SpanFactory): Spannable =
    if (isEmpty()) EMPTY else HtmlSpanParser(this, spanFactory).parse()

fun String.toPlainText(): CharSequence = HtmlTextExtractor(this).extractText()

fun Spannable.toHtml(): String = SpannableHtmlWriter(this).toHtml()
