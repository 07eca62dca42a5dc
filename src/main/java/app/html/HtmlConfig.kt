package app.html

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import org.ccil.cowan.tagsoup.HTMLSchema

/**
 * Settings shared by the HTML reader and writer: TagSoup's schema, the CSS patterns of the style
 * attribute, heading sizes and the number format of relative font sizes.
 */
object HtmlConfig {
    // Built on first use: the schema is large and is then shared by every parser.
    private val schema by lazy { HTMLSchema() }

    private val foregroundColor = Pattern.compile("(?:\\s+|\\A|;)color\\s*:\\s*(\\S*)\\b")
    private val backgroundColor = Pattern.compile("(?:\\s+|\\A|;)background(?:-color)?\\s*:\\s*(\\S*)\\b")
    private val strikethrough = Pattern.compile("(?:\\s+|\\A|;)text-decoration\\s*:\\s*(\\S*)\\b")
    private val relativeSize = Pattern.compile("(?:\\s+|\\A|;)font-size\\s*:\\s*([0-9.]+)em")
    private val alignment = Pattern.compile("(?:\\s+|\\A|;)text-align\\s*:\\s*(\\S*)\\b")

    // h1..h6
    private val headingSizes = floatArrayOf(1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f)

    fun schema(): HTMLSchema = schema

    fun htmlSchema(): HTMLSchema = schema

    fun foregroundColorPattern(): Pattern = foregroundColor

    fun backgroundColorPattern(): Pattern = backgroundColor

    fun strikethroughPattern(): Pattern = strikethrough

    fun relativeSizePattern(): Pattern = relativeSize

    fun alignmentPattern(): Pattern = alignment

    fun fontSizes(): FloatArray = headingSizes

    // The writer's format and the parser's both use '.' whatever the locale, so saved notes read
    // back the same.
    fun numberFormat(): NumberFormat = NumberFormat.getInstance(Locale.US)

    fun sizeFormat(): NumberFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
}
