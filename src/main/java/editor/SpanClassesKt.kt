/*
 * Keeps one cached `Class` reference for each Knife span type and groups those types into
 * categories, such as line-level "block" styles, styles that carry a value and everything except
 * links. Other code reaches the span types only through the getters and predicates here. The
 * predicates compare with `==` on `Class`, so only the exact class matches and a subclass of a
 * Knife span falls outside every category.
 */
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
 * Seven types that hold a value: size, alignment, subscript, superscript, both colours and URL.
 * Subscript and superscript are listed here even though `SpanStyleFactory` builds them without
 * reading an old instance.
 */
private val valueSpanClasses = setOf(
    KnifeFontSizeSpan::class.java, KnifeAlignmentSpan::class.java,
    KnifeSubscriptSpan::class.java, KnifeSuperscriptSpan::class.java,
    KnifeFontColorSpan::class.java, KnifeBackgroundColorSpan::class.java,
    KnifeURLSpan::class.java
)

/**
 * Block styles are bullet, quote, alignment and checkbox; bold, colour, URL and the rest return
 * false.
 */
fun Class<*>.isBlockSpanClass(): Boolean =
    this == BULLET_CLASS || this == QUOTE_CLASS
            || this == ALIGNMENT_CLASS || this == CHECKBOX_CLASS

/**
 * Also true for any class unrelated to Knife, because only the URL class is excluded.
 */
fun Class<*>.isNonUrlSpanClass(): Boolean = this != URL_CLASS

fun Class<*>.isValueSpanClass(): Boolean =
    valueSpanClasses.contains(this)

/**
 * Each getter returns the same cached `Class` object, so callers such as the factory's `when` can
 * compare against them directly.
 */
fun getAlignmentClass(): Class<*> = ALIGNMENT_CLASS
fun getBackgroundColorClass(): Class<*> = BACKGROUND_COLOR_CLASS
fun getBoldClass(): Class<*> = BOLD_CLASS
fun getBulletClass(): Class<*> = BULLET_CLASS
fun getCheckboxClass(): Class<*> = CHECKBOX_CLASS
fun getFontColorClass(): Class<*> = FONT_COLOR_CLASS
fun getItalicClass(): Class<*> = ITALIC_CLASS
fun getQuoteClass(): Class<*> = QUOTE_CLASS
fun getFontSizeClass(): Class<*> = FONT_SIZE_CLASS
fun getStrikethroughClass(): Class<*> = STRIKETHROUGH_CLASS
fun getSubscriptClass(): Class<*> = SUBSCRIPT_CLASS
fun getSuperscriptClass(): Class<*> = SUPERSCRIPT_CLASS
fun getUnderlineClass(): Class<*> = UNDERLINE_CLASS
fun getUrlClass(): Class<*> = URL_CLASS
