package editor

import io.github.fensalio.knife.spans.KnifeAlignmentSpan
import io.github.fensalio.knife.spans.KnifeBackgroundColorSpan
import io.github.fensalio.knife.spans.KnifeBoldSpan
import io.github.fensalio.knife.spans.KnifeBulletSpan
import io.github.fensalio.knife.spans.KnifeCheckboxSpan
import io.github.fensalio.knife.spans.KnifeFontColorSpan
import io.github.fensalio.knife.spans.KnifeFontSizeSpan
import io.github.fensalio.knife.spans.KnifeItalicSpan
import io.github.fensalio.knife.spans.KnifeQuoteSpan
import io.github.fensalio.knife.spans.KnifeStrikethroughSpan
import io.github.fensalio.knife.spans.KnifeSubscriptSpan
import io.github.fensalio.knife.spans.KnifeSuperscriptSpan
import io.github.fensalio.knife.spans.KnifeURLSpan
import io.github.fensalio.knife.spans.KnifeUnderlineSpan

private val BOLD_CLASS = KnifeBoldSpan::class.java
private val ITALIC_CLASS = KnifeItalicSpan::class.java
private val UNDERLINE_CLASS = KnifeUnderlineSpan::class.java
private val STRIKETHROUGH_CLASS = KnifeStrikethroughSpan::class.java
private val SUPERSCRIPT_CLASS = KnifeSuperscriptSpan::class.java
private val SUBSCRIPT_CLASS = KnifeSubscriptSpan::class.java

private val ALIGNMENT_CLASS = KnifeAlignmentSpan::class.java
private val BULLET_CLASS = KnifeBulletSpan::class.java
private val QUOTE_CLASS = KnifeQuoteSpan::class.java
private val CHECKBOX_CLASS = KnifeCheckboxSpan::class.java

private val FONT_SIZE_CLASS = KnifeFontSizeSpan::class.java
private val FONT_COLOR_CLASS = KnifeFontColorSpan::class.java
private val BACKGROUND_COLOR_CLASS = KnifeBackgroundColorSpan::class.java

private val URL_CLASS = KnifeURLSpan::class.java

/**
 * A class counts here only on an exact match, not through a superclass.
 */
private val valueSpanClasses = setOf(
    KnifeFontSizeSpan::class.java, KnifeAlignmentSpan::class.java,
    KnifeSubscriptSpan::class.java, KnifeSubscriptSpan::class.java,
    KnifeFontColorSpan::class.java, KnifeBackgroundColorSpan::class.java,
    KnifeURLSpan::class.java
)

/**
 * Paragraph-level spans; for these, callers pass ranges widened to whole lines.
 */
fun Class<*>.isBlockSpanClass(): Boolean =
    this == BULLET_CLASS || this == QUOTE_CLASS
            || this == ALIGNMENT_CLASS || this == CHECKBOX_CLASS

/**
 * True for every class except the URL span class.
 */
fun Class<*>.isNonUrlSpanClass(): Boolean = this != URL_CLASS

fun Class<*>.isValueSpanClass(): Boolean =
    valueSpanClasses.contains(this)

/**
 * The accessors below return the cached class objects, which createSpan compares against with
 * equality.
 */
fun alignmentClass() = ALIGNMENT_CLASS
fun backgroundColorClass() = BACKGROUND_COLOR_CLASS
fun boldClass() = BOLD_CLASS
fun bulletClass() = BULLET_CLASS
fun checkboxClass() = CHECKBOX_CLASS
fun fontColorClass() = FONT_COLOR_CLASS
fun italicClass() = ITALIC_CLASS
fun quoteClass() = QUOTE_CLASS
fun fontSizeClass() = FONT_SIZE_CLASS
fun strikethroughClass() = STRIKETHROUGH_CLASS
fun subscriptClass() = SUBSCRIPT_CLASS
fun superscriptClass() = SUPERSCRIPT_CLASS
fun underlineClass() = UNDERLINE_CLASS
fun urlClass() = URL_CLASS
