/*
 * Serializes an Android Spannable into an HTML string. toHtml walks the text by ParagraphStyle
 * span transitions, picks a block form from each run's leading margin spans and alignment, and
 * hands the run to the list and quote helpers, which nest into appendParagraphs. That helper
 * splits a run at line breaks and passes each paragraph to appendInlineSpans, which opens tags for
 * CharacterStyle spans, writes the escaped text and closes the tags in reverse order. Every helper
 * appends to one shared builder, and toHtml finally merges lists that ended up directly adjacent.
 */
package app.html

import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.ParagraphStyle
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

class SpannableHtmlWriter(
    private val source: Spannable,
) {
    /**
     * Shared HTML builder that every append helper writes into; nothing clears it, so a second
     * toHtml call appends a second copy.
     */
    private val output = StringBuilder()

    // Joins directly adjacent lists into a single list.
    private fun mergeListBoundaries(): String {
        // For example, "<ul><li>a</li></ul><ul><li>b</li></ul>" becomes
        // "<ul><li>a</li><li>b</li></ul>".
        return output.toString().replace("</ul><ul>", "")
    }

    private fun encodeAttribute(value: String?): String? {
        // A null value stays null; any other value is escaped with TextUtils.htmlEncode.
        return value?.let { TextUtils.htmlEncode(it) }
    }

    private fun alignmentStyle(
        alignment: Layout.Alignment,
    ): String {
        // Alignment values other than the three named ones fall back to start.
        return when (alignment) {
            Layout.Alignment.ALIGN_NORMAL -> "text-align: start;"
            Layout.Alignment.ALIGN_OPPOSITE -> "text-align: end;"
            Layout.Alignment.ALIGN_CENTER -> "text-align: center;"
            else -> "text-align: start;"
        }
    }

    private fun appendBulletList(
        start: Int,
        end: Int,
        alignment: Layout.Alignment,
    ) {
        // Normal alignment emits a bare ul; any other alignment puts the style on the ul, which is
        // why the items below are written with normal alignment.
        if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            output.append("<ul>")
        } else {
            output.append("<ul style=\"${alignmentStyle(alignment)}\">")
        }
        var position = start
        while (position < end) {
            val transition = source.nextSpanTransition(
                position,
                end,
                BulletSpan::class.java,
            )
            // Depth is the number of BulletSpans covering this run, and each opens its own li, so
            // two overlapping bullets give "<li><li>text</li></li>".
            val bulletDepth = source.getSpans(
                position,
                transition,
                BulletSpan::class.java,
            ).size
            repeat(bulletDepth) {
                output.append("<li>")
            }
            appendParagraphs(
                start = position,
                end = transition,
                alignment = Layout.Alignment.ALIGN_NORMAL,
            )
            repeat(bulletDepth) {
                output.append("</li>")
            }
            position = transition
        }
        output.append("</ul>")
    }

    private fun appendQuoteInBulletItem(
        start: Int,
        end: Int,
        alignment: Layout.Alignment,
    ) {
        // The whole quote section is wrapped in a single list item.
        output.append("<ul><li>")
        appendQuoteBlocks(start, end, alignment)
        output.append("</li></ul>")
    }

    private fun appendParagraphs(
        start: Int,
        end: Int,
        alignment: Layout.Alignment,
    ) {
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            output.append("<div style=\"${alignmentStyle(alignment)}\">")
        }
        var position = start
        while (position < end) {
            // A paragraph ends at the next line break, or at end when none is left.
            val paragraphEnd = TextUtils.indexOf(source, '\n', position, end).let {
                if (it < 0) {
                    end
                } else {
                    it
                }
            }
            // Counts the run of consecutive line breaks; they become br after the paragraph text,
            // so "a\n\nb" is written as "a<br><br>b".
            var trailingNewlineCount = 0
            var indexAfterTrailingNewlines = paragraphEnd
            while (indexAfterTrailingNewlines < end && source[indexAfterTrailingNewlines] == '\n') {
                trailingNewlineCount += 1
                indexAfterTrailingNewlines += 1
            }
            appendInlineSpans(
                start = position,
                end = paragraphEnd,
                newlines = trailingNewlineCount,
            )
            // Jumps past the whole run of line breaks, so the next paragraph starts at its first
            // other character.
            position = indexAfterTrailingNewlines
        }
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            output.append("</div>")
        }
    }

    private fun appendInlineSpans(
        start: Int,
        end: Int,
        newlines: Int,
    ) {
        var position = start
        while (position < end) {
            val transition = source.nextSpanTransition(
                position,
                end,
                CharacterStyle::class.java,
            )
            // Spans covering this run; CharacterStyle kinds not matched below produce no tag, but
            // their text is still written.
            val spans = source.getSpans(
                position,
                transition,
                CharacterStyle::class.java,
            )
            // Tags open in array order and close in reverse order after the text, which keeps
            // nesting well formed: a bold italic StyleSpan gives "<b><i>text</i></b>".
            for (span in spans) {
                when (span) {
                    is StyleSpan -> {
                        if (span.style and Typeface.BOLD != 0) {
                            output.append("<b>")
                        }
                        if (span.style and Typeface.ITALIC != 0) {
                            output.append("<i>")
                        }
                    }
                    is SubscriptSpan -> output.append("<sub>")
                    is SuperscriptSpan -> output.append("<sup>")
                    is UnderlineSpan -> output.append("<u>")
                    is StrikethroughSpan -> output.append("<del>")
                    is URLSpan -> {
                        output.append("<a href=\"")
                        output.append(encodeAttribute(span.url))
                        output.append("\">")
                    }
                    is RelativeSizeSpan -> {
                        // The size is the HtmlConfig.sizeFormat() output for sizeChange, followed
                        // by "em".
                        val textSize = HtmlConfig.sizeFormat()
                            .format(span.sizeChange)
                        output.append("<span style=\"font-size:")
                            .append(textSize)
                            .append("em;\">")
                    }
                    is BackgroundColorSpan -> {
                        // %08x prints the whole ARGB int as eight hex digits with alpha first:
                        // opaque red 0xFFFF0000 becomes "#ffff0000".
                        val color = String.format("<span style=\"background:#%08x;\">", span.backgroundColor)
                        output.append(color)
                    }
                    is ForegroundColorSpan -> {
                        val color = String.format("<span style=\"color:#%08x;\">", span.foregroundColor)
                        output.append(color)
                    }
                    is ImageSpan -> {
                        output.append("<img src=\"")
                        output.append(encodeAttribute(span.source))
                        output.append("\">")
                        // The image stands in for the text it covers.
                        position = transition
                    }
                }
            }
            // Writes the run's text between the open and close tags; this is empty when an
            // ImageSpan has moved position to transition.
            appendEscapedText(position, transition)
            for (span in spans.reversed()) {
                when (span) {
                    is URLSpan -> output.append("</a>")
                    is RelativeSizeSpan -> output.append("</span>")
                    is BackgroundColorSpan -> output.append("</span>")
                    is ForegroundColorSpan -> output.append("</span>")
                    is StrikethroughSpan -> output.append("</del>")
                    is SubscriptSpan -> output.append("</sub>")
                    is SuperscriptSpan -> output.append("</sup>")
                    is UnderlineSpan -> output.append("</u>")
                    is StyleSpan -> {
                        if (span.style and Typeface.ITALIC != 0) {
                            output.append("</i>")
                        }
                        if (span.style and Typeface.BOLD != 0) {
                            output.append("</b>")
                        }
                    }
                }
            }
            position = transition
        }
        // The line-break count from appendParagraphs becomes that many br after all of this
        // paragraph's closing tags.
        repeat(newlines) {
            output.append("<br>")
        }
    }

    private fun appendQuoteBlocks(
        start: Int,
        end: Int,
        alignment: Layout.Alignment,
    ) {
        var position = start
        while (position < end) {
            val transition = source.nextSpanTransition(
                position,
                end,
                QuoteSpan::class.java,
            )
            // Depth is the number of QuoteSpans covering this run. Only the innermost blockquote
            // gets the alignment style, so depth 2 centered gives "<blockquote><blockquote
            // style=\"text-align: center;\">".
            val quoteDepth = source.getSpans(
                position,
                transition,
                QuoteSpan::class.java,
            ).size
            repeat(quoteDepth) { index ->
                if (index == quoteDepth - 1 && alignment != Layout.Alignment.ALIGN_NORMAL) {
                    output.append("<blockquote style=\"${alignmentStyle(alignment)}\">")
                } else {
                    output.append("<blockquote>")
                }
            }
            // Inner paragraphs use normal alignment, since any alignment already sits on the
            // blockquote.
            appendParagraphs(
                start = position,
                end = transition,
                alignment = Layout.Alignment.ALIGN_NORMAL,
            )
            repeat(quoteDepth) {
                output.append("</blockquote>")
            }
            position = transition
        }
    }

    private fun appendBulletsInQuote(
        start: Int,
        end: Int,
        alignment: Layout.Alignment,
    ) {
        // A single blockquote wraps the entire bullet list.
        output.append("<blockquote>")
        appendBulletList(start, end, alignment)
        output.append("</blockquote>")
    }

    private fun appendEscapedText(
        start: Int,
        end: Int,
    ) {
        var index = start
        while (index < end) {
            val char = source[index]
            // Characters outside printable ASCII, such as control characters and non-ASCII
            // letters, become decimal references: 'é' is written as "&#233;".
            when {
                char == '<' -> output.append("&lt;")
                char == '>' -> output.append("&gt;")
                char == '&' -> output.append("&amp;")
                char.code in 0xD800..0xDFFF -> {
                    // Only well-formed surrogate pairs are written; lone surrogates are dropped.
                    if (
                        char.code < 0xDC00 &&
                        index + 1 < end &&
                        source[index + 1].code in 0xDC00..0xDFFF
                    ) {
                        // A valid pair becomes one decimal reference to the full code point:
                        // U+1F600 is written as "&#128512;".
                        val codePoint = Character.toCodePoint(char, source[index + 1])
                        output.append("&#").append(codePoint).append(";")
                        index += 1
                    }
                }
                // Printable ASCII from 32 to 126 is written as is, except for the space handling.
                char.code in 0..126 && char.code >= 32 -> {
                    if (char == ' ') {
                        // In a run of spaces, all but the last become &nbsp; so HTML whitespace
                        // collapsing keeps the width: three spaces give "&nbsp;&nbsp; ".
                        while (index + 1 < end && source[index + 1] == ' ') {
                            output.append("&nbsp;")
                            index += 1
                        }
                        output.append(' ')
                    } else {
                        output.append(char)
                    }
                }
                else -> output.append("&#").append(char.code).append(";")
            }
            // Advances one more position here; the surrogate and space branches have already moved
            // index onto the last character they consumed.
            index += 1
        }
    }

    /**
     * Skips one line break at transition if there is one; at the end of source it returns
     * transition unchanged.
     */
    private fun afterBlock(transition: Int): Int =
        if (transition < source.length && source[transition] == '\n') transition + 1 else transition

    fun toHtml(): String {
        // Each iteration handles one run from position to transition that has a constant set of
        // paragraph spans.
        var position = 0
        while (position < source.length) {
            val transition = source.nextSpanTransition(
                position,
                source.length,
                ParagraphStyle::class.java,
            )
            val paragraphSpans = source.getSpans(
                position,
                transition,
                ParagraphStyle::class.java,
            )
            val leadingMargins = paragraphSpans.filterIsInstance<LeadingMarginSpan>()
            // The first AlignmentSpan wins; with none, the run is treated as normal alignment.
            val alignment = paragraphSpans
                .filterIsInstance<AlignmentSpan>()
                .firstOrNull()
                ?.alignment
                ?: Layout.Alignment.ALIGN_NORMAL
            // Which case applies depends on the order getSpans returns the margin spans in. Bullet
            // then quote wraps a list in a blockquote, and quote then bullet puts quotes in a list
            // item. Any other mix, such as two bullets, three margins or another LeadingMarginSpan
            // kind, is written as plain paragraphs.
            when {
                leadingMargins.size == 2 &&
                    leadingMargins[0] is BulletSpan &&
                    leadingMargins[1] is QuoteSpan -> {
                    appendBulletsInQuote(position, transition, alignment)
                    // A list or quote run skips the newline right after it, which its block
                    // already ends. Plain paragraphs resume right at transition and turn line
                    // breaks into br.
                    position = afterBlock(transition)
                }
                leadingMargins.size == 2 &&
                    leadingMargins[0] is QuoteSpan &&
                    leadingMargins[1] is BulletSpan -> {
                    appendQuoteInBulletItem(position, transition, alignment)
                    position = afterBlock(transition)
                }
                leadingMargins.size == 1 && leadingMargins[0] is BulletSpan -> {
                    appendBulletList(position, transition, alignment)
                    position = afterBlock(transition)
                }
                leadingMargins.size == 1 && leadingMargins[0] is QuoteSpan -> {
                    appendQuoteBlocks(position, transition, alignment)
                    position = afterBlock(transition)
                }
                else -> {
                    appendParagraphs(position, transition, alignment)
                    position = transition
                }
            }
        }
        // Adjacent list runs are joined only here, once the whole text has been written.
        return mergeListBoundaries()
    }
}
