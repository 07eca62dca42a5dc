/*
 * Exposes the single value a span carries, such as a color or size.
 */
package io.github.fensalio.knife.spans

interface ValueSpan<T> {
    fun getValue(): T
}
