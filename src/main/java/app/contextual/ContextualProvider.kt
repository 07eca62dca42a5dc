/*
 * Sealed base for providers that resolve Contextual, Named and DateFormats values for a
 * ComponentFactory type; its subclasses must share this module and package.
 */
package app.contextual

import component.ComponentFactory
import strategy.Contextual
import strategy.DateFormats
import strategy.Named

sealed class ContextualProvider {
    abstract fun getContextual(
        type: ComponentFactory?,
        list: List<*>? = emptyList<Any?>()
    ): Contextual?

    abstract fun bind(requestInfo: RequestInfo?)
    abstract fun getNamed(type: ComponentFactory?, name: String?): Named?
    abstract fun getValue(type: ComponentFactory?, value: Any?): DateFormats?

}
