/*
 * Declares a provider that hands out a primary and a secondary component object. It also exposes
 * DEFAULT, a shared object of a nested holder class whose private constructor means the INSTANCE
 * made here is the only one the shown code creates.
 */
package app.ids;

import components.PrimaryComponent;
import components.SecondaryComponent;

public interface ComponentProvider {

    final class DefaultHolder {
        static final DefaultHolder INSTANCE = new DefaultHolder();

        private DefaultHolder() {
        }
    }

    /**
     * Interface fields are implicitly public static final, so DEFAULT cannot be reassigned and
     * always refers to DefaultHolder.INSTANCE.
     */
    DefaultHolder DEFAULT = DefaultHolder.INSTANCE;

    SecondaryComponent getSecondaryComponent();

    PrimaryComponent getPrimaryComponent();

}
