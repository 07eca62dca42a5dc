/*
 * Turns an HTML string into plain text by running the TagSoup SAX parser with this object as its
 * content handler. Character events are whitespace-collapsed and appended to one shared builder.
 * Start and end events of block elements pad that builder with line breaks, and list items add a
 * "* " prefix. extractText drives the parse and returns the builder itself, so a second call
 * parses again and appends to the same text.
 */
package app.html

import java.io.IOException
import java.io.StringReader
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import org.xml.sax.Locator
import org.xml.sax.SAXException
import org.xml.sax.XMLReader
import org.ccil.cowan.tagsoup.Parser as TagSoupReader

class HtmlTextExtractor(
    private val source: String,
) : ContentHandler {
    private val text = StringBuilder()

    /**
     * Before any parse, the reader gets its schema property set to HtmlConfig.htmlSchema().
     */
    private val reader: XMLReader = TagSoupReader().apply {
        setProperty(
            "http://www.ccil.org/~cowan/tagsoup/properties/schema",
            HtmlConfig.htmlSchema()
        )
    }

    // Pads the text so it ends with at least the given number of line breaks.
    private fun ensureNewlines(count: Int) {
        // On empty text nothing is added, so a block tag at the very start never produces leading
        // blank lines.
        if (text.isEmpty()) {
            return
        }
        // Counts the existing trailing line breaks first: with count 1, "ab\n" gains nothing and
        // "ab" gains one.
        var trailingNewlines = 0
        var endIndex = text.lastIndex
        while (endIndex >= 0 && text[endIndex] == '\n') {
            trailingNewlines += 1
            endIndex -= 1
        }
        repeat((count - trailingNewlines).coerceAtLeast(0)) {
            text.appendLine()
        }
    }

    private fun appendBulletPrefix() {
        ensureNewlines(1)
        text.append("* ")
    }

    fun extractText(): CharSequence {
        // The handler must be set before parse so every SAX event lands in this object.
        reader.contentHandler = this
        try {
            reader.parse(InputSource(StringReader(source)))
        } catch (exception: IOException) {
            // Checked read and parse failures are rethrown unchecked, with the cause kept.
            throw RuntimeException(exception)
        } catch (exception: SAXException) {
            throw RuntimeException(exception)
        }
        return text
    }

    // Collapses runs of spaces and line breaks into a single space.
    override fun characters(ch: CharArray, start: Int, length: Int) {
        val normalized = StringBuilder()
        for (index in 0 until length) {
            when (val current = ch[start + index]) {
                ' ', '\n' -> {
                    // The previous character is taken from the accumulated text across chunk
                    // boundaries, and the start of text counts as a line break, so leading
                    // whitespace is dropped. After "x ", the chunk "  a \n b" adds "a b". Tabs and
                    // carriage returns fall to the else branch and are kept unchanged.
                    val previous = if (normalized.isNotEmpty()) {
                        normalized[normalized.lastIndex]
                    } else if (text.isEmpty()) {
                        '\n'
                    } else {
                        text[text.lastIndex]
                    }
                    if (previous != ' ' && previous != '\n') {
                        normalized.append(' ')
                    }
                }

                else -> normalized.append(current)
            }
        }
        text.append(normalized)
    }

    /**
     * Callbacks that plain text does not need are no-ops.
     */
    override fun endDocument() = Unit

    override fun endElement(uri: String, localName: String, qName: String) {
        when {
            // Each br adds a line break unconditionally, so two br in a row leave a blank line,
            // while the block cases below only ensure one.
            localName.equals("br", ignoreCase = true) -> text.append('\n')
            localName.equals("p", ignoreCase = true) -> ensureNewlines(1)
            localName.equals("ul", ignoreCase = true) -> ensureNewlines(1)
            localName.equals("li", ignoreCase = true) -> ensureNewlines(1)
            localName.equals("div", ignoreCase = true) -> ensureNewlines(1)
            localName.equals("blockquote", ignoreCase = true) -> ensureNewlines(1)
            // Matches h1 to h6 in any case, such as "H3"; "hr" and "h7" fall through and add
            // nothing.
            localName.length == 2 &&
                localName[0].lowercaseChar() == 'h' &&
                localName[1] in '1'..'6' -> ensureNewlines(1)
        }
    }

    override fun endPrefixMapping(prefix: String) = Unit

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) = Unit

    override fun processingInstruction(target: String, data: String) = Unit

    override fun setDocumentLocator(locator: Locator) = Unit

    override fun skippedEntity(name: String) = Unit

    override fun startDocument() = Unit

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        when {
            localName.equals("br", ignoreCase = true) -> Unit
            localName.equals("p", ignoreCase = true) -> ensureNewlines(1)
            localName.equals("ul", ignoreCase = true) -> ensureNewlines(1)
            // Each list item starts on its own line with a "* " prefix.
            localName.equals("li", ignoreCase = true) -> appendBulletPrefix()
            localName.equals("div", ignoreCase = true) -> ensureNewlines(1)
            localName.equals("blockquote", ignoreCase = true) -> ensureNewlines(1)
            localName.length == 2 &&
                localName[0].lowercaseChar() == 'h' &&
                localName[1] in '1'..'6' -> ensureNewlines(1)
        }
    }

    override fun startPrefixMapping(prefix: String, uri: String) = Unit
}
