/*
 * Turns an HTML string into a styled Spannable. A TagSoup SAX reader, configured with the schema
 * from HtmlConfig, parses the string and this class receives its callbacks. Each start tag places
 * a zero-length marker span at the current end of the output. The matching end tag finds the
 * newest marker of that class, removes it, and sets the real style span from the marker's position
 * to the current end. Block tags also add newlines and alignment or indent markers, which
 * applyBlockStyle resolves. Text is appended with its whitespace collapsed. A checkbox marker
 * stays pending until a br tag or the end of the document closes its line.
 */
package app.html

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import editor.SpanFactory
import editor.getBulletClass
import editor.getQuoteClass
import editor.getSubscriptClass
import editor.getSuperscriptClass
import io.github.fensalio.knife.spans.KnifeAlignmentSpan
import java.io.IOException
import java.io.StringReader
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import org.xml.sax.Locator
import org.xml.sax.SAXException
import org.xml.sax.XMLReader
import org.ccil.cowan.tagsoup.Parser as TagSoupReader

/**
 * Each parser holds its own output, so calling parse again on the same instance appends to the
 * earlier result. Unknown tags go to tagHandler, and img tags get their drawables from
 * imageGetter; both may be null.
 */
class HtmlSpanParser(
    private val source: String,
    private val spanFactory: SpanFactory,
    private val tagHandler: Html.TagHandler? = null,
    private val imageGetter: Html.ImageGetter? = null
) : ContentHandler {
    // Zero-length marker spans that remember where an open tag started
    private class BoldMarker
    private class ItalicMarker
    private class UnderlineMarker
    private class StrikethroughMarker
    /**
     * level is a zero-based index into HtmlConfig.fontSizes(), from 0 for h1 to 5 for h6.
     */
    private class HeadingMarker(val level: Int)
    private class ListItemMarker
    private class CheckboxMarker(val checked: Boolean)
    private class BlockquoteMarker
    private class MonospaceMarker
    private class SuperscriptMarker
    private class SubscriptMarker
    private class BigMarker
    private class SmallMarker
    private class LinkMarker(val url: String?)
    private class ForegroundColorMarker(val color: Int)
    private class BackgroundColorMarker(val color: Int)
    private class RelativeSizeMarker(val size: Float)
    private class AlignmentMarker(val alignment: Layout.Alignment)
    /**
     * indent is how many newlines the block needs before it and again after it closes.
     */
    private class IndentMarker(val indent: Int)
    private class FaceMarker(val face: String)
    /**
     * font tags use their own marker class, separate from ForegroundColorMarker. This keeps
     * closing a font tag from consuming a color that a span or p tag started, and the reverse.
     */
    private class FontColorMarker(val color: Int)

    /**
     * Every callback appends to this builder. parse returns the builder itself, not a copy, and
     * nothing clears it between calls.
     */
    private val output = SpannableStringBuilder()
    /**
     * The schema property sets which elements TagSoup knows and how it nests or repairs unclosed
     * tags before the callbacks arrive.
     */
    private val xmlReader: XMLReader = TagSoupReader().apply {
        setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", HtmlConfig.schema())
    }
    /**
     * Set when a checkbox input opens a line, and cleared by finishParagraph, which runs on a br
     * tag or at the end of the document.
     */
    private var pendingCheckbox = false

    /**
     * Registers this object as the content handler, then parses the whole source at once. Any
     * IOException or SAXException is rethrown unchecked as a RuntimeException.
     */
    fun parse(): Spannable {
        xmlReader.contentHandler = this
        try {
            xmlReader.parse(InputSource(StringReader(source)))
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: SAXException) {
            throw RuntimeException(e)
        }
        return output
    }

    /**
     * The callbacks below are not needed for building spans, so they are left empty.
     */
    override fun setDocumentLocator(locator: Locator) {
    }
    override fun skippedEntity(name: String) {
    }
    override fun startPrefixMapping(prefix: String, uri: String) {
    }
    override fun endPrefixMapping(prefix: String) {
    }
    override fun processingInstruction(target: String, data: String) {
    }
    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
    }
    override fun startDocument() {
    }
    override fun endDocument() {
        // Closes a checkbox line that was still open when the input ran out without a trailing br.
        finishParagraph(output)
    }

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        // Tags are dispatched by localName only, and the namespace uri and qName are ignored.
        handleStartTag(localName, attributes)
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        handleEndTag(localName)
    }

    // Collapses runs of spaces and newlines into a single space, as HTML does
    override fun characters(ch: CharArray, start: Int, length: Int) {
        // A space or newline is dropped when the previous character is already a space or newline.
        // The previous character comes from this chunk, or from the output when the chunk has
        // nothing yet. An empty output counts as ending in a newline, so leading whitespace is
        // dropped. Example: output "a\n" and chars "  b\n c" append "b c". Tabs and carriage
        // returns are kept as they are.
        val sb = StringBuilder()
        for (i in start until start + length) {
            when (val c = ch[i]) {
                ' ', '\n' -> {
                    val sbLength = sb.length
                    val lastChar = if (sbLength == 0) {
                        val outLength = output.length
                        if (outLength == 0) '\n' else output[outLength - 1]
                    } else {
                        sb[sbLength - 1]
                    }
                    if (lastChar != ' ' && lastChar != '\n') {
                        sb.append(' ')
                    }
                }
                else -> sb.append(c)
            }
        }
        output.append(sb)
    }

    private fun handleStartTag(name: String, attributes: Attributes) {
        when {
            // A br adds its newline on the end tag, so its start tag does nothing.
            name.equals("br", true) -> {}
            name.equals("p", true) -> {
                // p, ul, li, headings and blockquote ask for one newline on each side. div passes
                // 0, so it only records alignment.
                applyAlignmentAttr(output, attributes, 1)
                startSpanStyle(output, attributes)
            }
            name.equals("ul", true) -> applyAlignmentAttr(output, attributes, 1)
            name.equals("li", true) -> handleListItemStart(output, attributes)
            name.equals("input", true) -> handleInputTag(output, attributes)
            name.equals("div", true) -> applyAlignmentAttr(output, attributes, 0)
            name.equals("span", true) -> startSpanStyle(output, attributes)
            name.equals("strong", true) -> markStart(output, BoldMarker())
            name.equals("b", true) -> markStart(output, BoldMarker())
            name.equals("em", true) -> markStart(output, ItalicMarker())
            name.equals("cite", true) -> markStart(output, ItalicMarker())
            name.equals("dfn", true) -> markStart(output, ItalicMarker())
            name.equals("i", true) -> markStart(output, ItalicMarker())
            name.equals("big", true) -> markStart(output, BigMarker())
            name.equals("small", true) -> markStart(output, SmallMarker())
            name.equals("font", true) -> startFont(output, attributes)
            name.equals("blockquote", true) -> startBlockquote(output, attributes)
            name.equals("tt", true) -> markStart(output, MonospaceMarker())
            name.equals("a", true) -> startLink(output, attributes)
            name.equals("u", true) -> markStart(output, UnderlineMarker())
            name.equals("del", true) -> markStart(output, StrikethroughMarker())
            name.equals("s", true) -> markStart(output, StrikethroughMarker())
            name.equals("strike", true) -> markStart(output, StrikethroughMarker())
            name.equals("sup", true) -> markStart(output, SuperscriptMarker())
            name.equals("sub", true) -> markStart(output, SubscriptMarker())
            // The heading level is the digit minus '1', so "h3" gives index 2 and "H6" gives 5.
            name.length == 2 && name[0].lowercaseChar() == 'h' && name[1] in '1'..'6' ->
                startHeading(output, attributes, name[1] - '1')
            name.equals("img", true) -> appendImage(output, attributes, imageGetter)
            else -> tagHandler?.handleTag(true, name, output, xmlReader)
        }
    }

    private fun handleEndTag(name: String) {
        when {
            // The end tag of br adds the newline, after closing any pending checkbox line.
            name.equals("br", true) -> appendNewline(output)
            name.equals("p", true) -> {
                // Character styles from the p tag's style attribute are closed before its block
                // style, so they end before the trailing newlines.
                applyCharacterStyles(output)
                applyBlockStyle(output)
            }
            name.equals("ul", true) -> applyBlockStyle(output)
            name.equals("li", true) -> applyListItem(output)
            name.equals("div", true) -> applyBlockStyle(output)
            // Only the newest marker of each character-style class is closed, so nested spans
            // resolve inner first.
            name.equals("span", true) -> applyCharacterStyles(output)
            name.equals("strong", true) -> applySpanOfClass(output, BoldMarker::class.java, StyleSpan(Typeface.BOLD))
            name.equals("b", true) -> applySpanOfClass(output, BoldMarker::class.java, StyleSpan(Typeface.BOLD))
            name.equals("em", true) -> applySpanOfClass(output, ItalicMarker::class.java, StyleSpan(Typeface.ITALIC))
            name.equals("cite", true) -> applySpanOfClass(output, ItalicMarker::class.java, StyleSpan(Typeface.ITALIC))
            name.equals("dfn", true) -> applySpanOfClass(output, ItalicMarker::class.java, StyleSpan(Typeface.ITALIC))
            name.equals("i", true) -> applySpanOfClass(output, ItalicMarker::class.java, StyleSpan(Typeface.ITALIC))
            name.equals("big", true) -> applySpanOfClass(output, BigMarker::class.java, RelativeSizeSpan(1.25f))
            name.equals("small", true) -> applySpanOfClass(output, SmallMarker::class.java, RelativeSizeSpan(0.8f))
            name.equals("font", true) -> applyFontStyles(output)
            name.equals("blockquote", true) -> applyBlockquote(output)
            name.equals("tt", true) -> applySpanOfClass(output, MonospaceMarker::class.java, TypefaceSpan("monospace"))
            name.equals("a", true) -> applyLink(output)
            name.equals("u", true) -> applySpanOfClass(output, UnderlineMarker::class.java, UnderlineSpan())
            name.equals("del", true) -> applySpanOfClass(output, StrikethroughMarker::class.java, StrikethroughSpan())
            name.equals("s", true) -> applySpanOfClass(output, StrikethroughMarker::class.java, StrikethroughSpan())
            name.equals("strike", true) -> applySpanOfClass(output, StrikethroughMarker::class.java, StrikethroughSpan())
            name.equals("sup", true) -> applySpanOfClass(output, SuperscriptMarker::class.java, spanFactory.createSpan(getSuperscriptClass()))
            name.equals("sub", true) -> applySpanOfClass(output, SubscriptMarker::class.java, spanFactory.createSpan(getSubscriptClass()))
            name.length == 2 && name[0].lowercaseChar() == 'h' && name[1] in '1'..'6' ->
                applyHeading(output)
            else -> tagHandler?.handleTag(false, name, output, xmlReader)
        }
    }

    /**
     * Each CSS property is found with its own HtmlConfig pattern, and capture group 1 holds the
     * value. A property that is missing or fails to parse is skipped, and the others still apply.
     */
    private fun startSpanStyle(editable: Editable, atts: Attributes) {
        val style = atts.getValue("", "style") ?: return
        val fgMatcher = HtmlConfig.foregroundColorPattern().matcher(style)
        if (fgMatcher.find()) {
            val color = parseColor(fgMatcher.group(1) ?: "")
            // null is the value parseColor returns when it fails.
            if (color != null) {
                // ORing with 0xFF000000 forces the color opaque. For example, "#80FF0000" becomes
                // 0xFFFF0000.
                markStart(editable, ForegroundColorMarker(color or 0xFF000000.toInt()))
            }
        }
        val bgMatcher = HtmlConfig.backgroundColorPattern().matcher(style)
        if (bgMatcher.find()) {
            val color = parseColor(bgMatcher.group(1) ?: "")
            if (color != null) {
                markStart(editable, BackgroundColorMarker(color or 0xFF000000.toInt()))
            }
        }
        val strikeMatcher = HtmlConfig.strikethroughPattern().matcher(style)
        if (strikeMatcher.find() && strikeMatcher.group(1).equals("line-through", true)) {
            markStart(editable, StrikethroughMarker())
        }
        val sizeMatcher = HtmlConfig.relativeSizePattern().matcher(style)
        if (sizeMatcher.find()) {
            try {
                // The value goes through HtmlConfig's number format. A zero, a negative or an
                // unparseable value adds no marker, and any parse exception is swallowed.
                val size = HtmlConfig.numberFormat().parse(sizeMatcher.group(1) ?: "0")?.toFloat() ?: 0f
                if (size > 0f) {
                    markStart(editable, RelativeSizeMarker(size))
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * color and face are handled separately. An empty or missing attribute adds no marker for that
     * property.
     */
    private fun startFont(editable: Editable, atts: Attributes) {
        val color = atts.getValue("", "color")
        val face = atts.getValue("", "face")
        if (!TextUtils.isEmpty(color)) {
            val colorValue = parseColor(color)
            if (colorValue != null) {
                markStart(editable, FontColorMarker(colorValue or 0xFF000000.toInt()))
            }
        }
        if (!TextUtils.isEmpty(face)) {
            markStart(editable, FaceMarker(face))
        }
    }

    /**
     * The typeface and the color each cover the text from their own marker to the current end.
     */
    private fun applyFontStyles(editable: Editable) {
        findSpan(editable, FaceMarker::class.java)?.let {
            replaceSpan(editable, it, TypefaceSpan(it.face))
        }
        findSpan(editable, FontColorMarker::class.java)?.let {
            replaceSpan(editable, it, ForegroundColorSpan(it.color))
        }
    }

    /**
     * The marker is placed even when href is missing, so the end tag still finds a marker to
     * match.
     */
    private fun startLink(editable: Editable, atts: Attributes) {
        val url = atts.getValue("", "href")
        markStart(editable, LinkMarker(url))
    }

    private fun applyLink(editable: Editable) {
        val linkMarker = findSpan(editable, LinkMarker::class.java)
        if (linkMarker != null) {
            val url = linkMarker.url
            // A URLSpan is set only when the opening tag had an href.
            if (url != null) {
                replaceSpan(editable, linkMarker, URLSpan(url))
            }
        }
    }

    /**
     * The heading starts on a fresh line with its alignment recorded, and the level is kept for
     * the end tag.
     */
    private fun startHeading(editable: Editable, atts: Attributes, level: Int) {
        applyAlignmentAttr(editable, atts, 1)
        markStart(editable, HeadingMarker(level))
    }

    private fun applyHeading(editable: Editable) {
        findSpan(editable, HeadingMarker::class.java)?.let {
            // The relative size from HtmlConfig.fontSizes() and a bold style both cover the same
            // range, from the marker to the current end.
            replaceSpan(editable, it, RelativeSizeSpan(HtmlConfig.fontSizes()[it.level]), StyleSpan(Typeface.BOLD))
        }
        applyBlockStyle(editable)
    }

    /**
     * When indentLevel is positive, the text is padded to end in that many newlines, and an
     * IndentMarker records the same count so that applyBlockStyle pads again after the block.
     * Empty output is never padded.
     */
    private fun applyAlignmentAttr(editable: Editable, atts: Attributes, indentLevel: Int) {
        if (indentLevel > 0) {
            ensureNewlines(editable, indentLevel)
            markStart(editable, IndentMarker(indentLevel))
        }
        val style = atts.getValue("", "style") ?: return
        val matcher = HtmlConfig.alignmentPattern().matcher(style)
        if (matcher.find()) {
            when {
                // start, center and end map to ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE. Any
                // other value adds no alignment marker.
                matcher.group(1).equals("start", true) ->
                    markStart(editable, AlignmentMarker(Layout.Alignment.ALIGN_NORMAL))
                matcher.group(1).equals("center", true) ->
                    markStart(editable, AlignmentMarker(Layout.Alignment.ALIGN_CENTER))
                matcher.group(1).equals("end", true) ->
                    markStart(editable, AlignmentMarker(Layout.Alignment.ALIGN_OPPOSITE))
            }
        }
    }

    private fun startBlockquote(editable: Editable, atts: Attributes) {
        applyAlignmentAttr(editable, atts, 1)
        markStart(editable, BlockquoteMarker())
    }

    private fun applyBlockquote(editable: Editable) {
        // The quote span comes from spanFactory and covers the quoted text, not counting one
        // trailing newline.
        applyDeferredSpan(editable, BlockquoteMarker::class.java, spanFactory.createSpan(getQuoteClass()))
        applyBlockStyle(editable)
    }

    private fun handleInputTag(editable: Editable, atts: Attributes) {
        val type = atts.getValue("", "type") ?: return
        // The comparison is exact and case-sensitive. Only "checkbox" creates a marker.
        if (type != "checkbox") return
        // The input counts as checked when the checked attribute is present, whatever its value.
        val checked = atts.getValue("", "checked") != null
        markStart(editable, CheckboxMarker(checked))
        pendingCheckbox = true
    }

    private fun handleListItemStart(editable: Editable, attributes: Attributes) {
        applyAlignmentAttr(editable, attributes, 1)
        markStart(editable, ListItemMarker())
        // Style attributes on the li open character markers after the list-item marker, and
        // applyListItem closes them first.
        startSpanStyle(editable, attributes)
    }

    private fun applyListItem(editable: Editable) {
        applyCharacterStyles(editable)
        // The bullet span comes from spanFactory and covers the item's text, not counting its
        // trailing newline.
        applyDeferredSpan(editable, ListItemMarker::class.java, spanFactory.createSpan(getBulletClass()))
        applyBlockStyle(editable)
    }

    // Closes a pending checkbox line started by an <input type="checkbox">
    private fun finishParagraph(editable: Editable) {
        if (pendingCheckbox) {
            // The flag is cleared before the lookup, so a missing marker still ends the pending
            // state.
            pendingCheckbox = false
            val checkboxMarker = findSpan(editable, CheckboxMarker::class.java) ?: return
            applyRange(editable, checkboxMarker) { text, start, end ->
                spanFactory.createParagraphSpans(checkboxMarker.checked).forEach {
                    text.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private fun applyBlockStyle(editable: Editable) {
        // The alignment covers the block's text, not counting a trailing newline. The indent
        // marker then adds the same number of newlines after the block that was required before
        // it.
        findSpan(editable, AlignmentMarker::class.java)?.let { marker ->
            applyRange(editable, marker) { text, start, end ->
                text.setSpan(KnifeAlignmentSpan(marker.alignment), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        findSpan(editable, IndentMarker::class.java)?.let {
            ensureNewlines(editable, it.indent)
            editable.removeSpan(it)
        }
    }

    /**
     * Shared by span, p and li end tags. Each of the four classes gives up at most its newest
     * marker.
     */
    private fun applyCharacterStyles(editable: Editable) {
        findSpan(editable, StrikethroughMarker::class.java)?.let {
            replaceSpan(editable, it, StrikethroughSpan())
        }
        findSpan(editable, BackgroundColorMarker::class.java)?.let {
            replaceSpan(editable, it, BackgroundColorSpan(it.color))
        }
        findSpan(editable, ForegroundColorMarker::class.java)?.let {
            replaceSpan(editable, it, ForegroundColorSpan(it.color))
        }
        findSpan(editable, RelativeSizeMarker::class.java)?.let {
            replaceSpan(editable, it, RelativeSizeSpan(it.size))
        }
    }

    private fun appendNewline(editable: Editable) {
        // Closing the checkbox before the newline is appended keeps the line break out of its
        // paragraph spans.
        finishParagraph(editable)
        editable.append('\n')
    }

    private fun appendImage(editable: Editable, atts: Attributes, imageGetter: Html.ImageGetter?) {
        val src = atts.getValue("", "src")
        // Without an image getter, or when it returns null, an empty ShapeDrawable is used, with
        // its bounds set from its own intrinsic size. src may be null.
        val drawable = imageGetter?.getDrawable(src) ?: ShapeDrawable().also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        val start = editable.length
        // The single object replacement character is the placeholder that the ImageSpan draws
        // over.
        editable.append("\uFFFC")
        editable.setSpan(ImageSpan(drawable, src), start, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Appends newlines until the text ends with at least `count` of them
    private fun ensureNewlines(editable: Editable, count: Int) {
        // Counts the newlines already at the end and appends only the difference. Example: "ab\n"
        // with count 2 gets one more newline. "ab\n\n\n" with count 1 is left as it is.
        val length = editable.length
        if (length == 0) return

        var idx = length - 1
        var existingNewlines = 0
        while (idx >= 0 && editable[idx] == '\n') {
            existingNewlines++
            idx--
        }

        for (i in existingNewlines until count) {
            editable.append("\n")
        }
    }

    /**
     * When no marker of clazz is open, nothing happens and the prepared span is dropped.
     */
    private fun applySpanOfClass(editable: Editable, clazz: Class<*>, span: Any) {
        val marker = findSpan(editable, clazz) ?: return
        replaceSpan(editable, marker, span)
    }

    /**
     * Unlike applySpanOfClass, the range leaves out a trailing newline, which suits paragraph-like
     * spans such as quotes and bullets.
     */
    private fun applyDeferredSpan(editable: Editable, clazz: Class<*>, span: Any) {
        val marker = findSpan(editable, clazz) ?: return
        applyRange(editable, marker) { text, start, end ->
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Removes the marker and runs the block over its range, excluding a trailing newline
    private fun applyRange(editable: Editable, marker: Any, block: (Editable, Int, Int) -> Unit) {
        // Example: a marker at 3 in "abcde\n" runs the block over 3 to 5. A marker at 5 in
        // "abcde\n" removes the marker without running the block.
        val start = editable.getSpanStart(marker)
        editable.removeSpan(marker)
        val length = editable.run {
            if (lastOrNull() == '\n') length - 1 else length
        }

        if (start < length) {
            block(editable, start, length)
        }
    }

    private fun markStart(editable: Editable, marker: Any) {
        // A zero-length SPAN_MARK_MARK at the end stays at that position while later text is
        // appended after it. Its start is therefore where the tag opened.
        val length = editable.length
        editable.setSpan(marker, length, length, Spannable.SPAN_MARK_MARK)
    }

    private fun replaceSpan(editable: Spannable, marker: Any, vararg spans: Any) {
        // Example: a marker at 4 with the text 9 long sets every given span over 4 to 9. When
        // nothing was appended after the marker, the marker is still removed but no span is added.
        val start = editable.getSpanStart(marker)
        editable.removeSpan(marker)
        val length = editable.length
        if (start != length) {
            spans.forEach {
                editable.setSpan(it, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun parseColor(color: String): Int? {
        // Color.parseColor throws for a color string it doesn't recognize, and runCatching turns
        // that failure, or any other, into null.
        return runCatching { Color.parseColor(color) }.getOrNull()
    }

    /**
     * getSpans filters by the exact marker class, so markers of different tags never match each
     * other.
     */
    private fun <T> findSpan(spanned: Spanned, clazz: Class<T>): T? {
        // Returns the last opened marker of this class in the text, or null when none is open.
        return spanned.getSpans(0, spanned.length, clazz).lastOrNull()
    }
}
