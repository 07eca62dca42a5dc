/*
 * Reports whether the app runs as an Instant App, caching the answer per application context under
 * a class-wide lock.
 */
package app.security.access;

import android.content.Context;
import android.content.pm.PackageManager;

import platform.SdkVersions;

public abstract class InstantAppDetector {
    private static Context appContext;

    private static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {

        Context applicationContext = context.getApplicationContext();

        // The cache is used only when the same application context object is passed again; a
        // different one forces a fresh check.
        if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
            return cachedInstantApp;
        }

        // Cleared first so that, if the check throws, the next call recomputes instead of
        // returning a stale value.
        cachedInstantApp = null;

        if (SdkVersions.isAtLeastO()) {

            PackageManager packageManager = applicationContext.getPackageManager();

            cachedInstantApp = Boolean.valueOf(packageManager.isInstantApp());

        } else {

            try {

                // Before API 26, the presence of this runtime class on the class path counts as
                // running instant.
                context.getClassLoader()
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");

                cachedInstantApp = Boolean.TRUE;

            } catch (ClassNotFoundException e) {

                cachedInstantApp = Boolean.FALSE;
            }
        }

        appContext = applicationContext;

        return cachedInstantApp.booleanValue();
    }
}
