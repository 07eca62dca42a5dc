/*
 * Java-callable static entry point returning logging tools, building a new logging component on
 * each call.
 */
package welritec.logging

import welritec.log.LoggingTools

object LoggingToolsProvider {
    @JvmStatic
    fun provideLoggingTools(
        welritecLoggingDependencies: LoggingDependencies,
    ): LoggingTools {
        return LoggingComponent.createComponent(welritecLoggingDependencies)
    }
}
