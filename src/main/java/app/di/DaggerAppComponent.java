package app.di;

import android.content.Context;

import checks.Checks;

public abstract class DaggerAppComponent {

    /** Returns a new builder instance */
    public static AppComponent.AppComponentBuilder component() {
        return new ContextBuilder();
    }

    private static final class ContextBuilder implements
            AppComponent.AppComponentBuilder {

        private Context context;

        @Override
        public ContextBuilder setContext(final Context context) {
            // Returns this so setContext can be chained before build().
            this.context = (Context) Checks.notNull(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // Each build() call creates a new AppComponent2 from the context last passed to
            // setContext.
            Checks.checkSet(this.context, Context.class);
            return new AppComponent2(this.context);
        }
    }

}
