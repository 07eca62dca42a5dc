/*
 * Logging tools interface whose companion builds an instance from logging dependencies via
 * LoggingComponentBuilder.
 */
package welritec.logging

import welritec.log.LoggingTools

interface LoggingComponent : LoggingTools {

    companion object LoggingComponentFactory {
        fun createComponent(deps: LoggingDependencies): LoggingComponent {
            return LoggingComponentBuilder
                .builder()
                .dependencies(deps)
                .build()
        }
    }
}
