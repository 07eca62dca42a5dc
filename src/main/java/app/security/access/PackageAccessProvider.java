/*
 * Lazily creates one PackageAccessChecker for the process and returns that same instance on every
 * later call, under the instance lock.
 */
package app.security.access;

import android.content.Context;

public class PackageAccessProvider {
    private static final PackageAccessProvider INSTANCE = new PackageAccessProvider();
    private PackageAccessChecker cachedChecker = null;


    public static PackageAccessChecker get(Context context) {
        return INSTANCE.getOrCreate(context);
    }

    public final synchronized PackageAccessChecker getOrCreate(Context context) {
        if (cachedChecker == null) {
            Context applicationContext;
            // Prefers the application context and falls back to the given one when that is null;
            // contexts passed after the first call are ignored.
            if (context.getApplicationContext() != null) {
                applicationContext = context.getApplicationContext();
            } else {
                applicationContext = context;
            }
            cachedChecker = new PackageAccessChecker(applicationContext);
        }

        return cachedChecker;
    }
}
