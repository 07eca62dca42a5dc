/*
 * Declares the Welritec component as platform tools. Its named companion builds an instance by
 * handing the dependencies to WelritecComponentBuilder.
 */
package app.welritec

import platform.PaylibPlatformTools

interface WelritecComponent: PaylibPlatformTools {

    /**
     * Named companion, so callers reach it as WelritecComponent.ComponentFactory.
     */
    companion object ComponentFactory {
      fun createComponent(
          deps: WelritecPlatformDependencies
      ): WelritecComponent {
          return WelritecComponentBuilder.builder()
              .deps(deps)
              .build()
      }
    }
}
