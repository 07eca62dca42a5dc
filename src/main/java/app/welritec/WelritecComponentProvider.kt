/*
 * Static entry point, callable from Java, that builds the component and exposes it as
 * PaylibPlatformTools.
 */
package app.welritec

import platform.PaylibPlatformTools

object WelritecComponentProvider {
    @JvmStatic
    fun create(welritecPlatformDependencies: WelritecPlatformDependencies): PaylibPlatformTools {
        return WelritecComponent.ComponentFactory.createComponent(deps = welritecPlatformDependencies)
    }
}
