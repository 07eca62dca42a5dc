/*
 * Wraps a Context to answer package and permission questions: permission checks, application and
 * package info lookups, and whether a binder caller is an Instant App or owns a given package.
 * Lookups naming a missing package throw NameNotFoundException to the caller.
 */
package app.security.access;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import platform.SdkVersions;

public class PackageAccessChecker {
    protected final Context context;

    public PackageAccessChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the current binder caller, or for this
     * process outside a binder call.
     */
    public int checkPermission(String permissionName) {
        return context.checkCallingOrSelfPermission(permissionName);
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        return packageManager.getApplicationLabel(applicationInfo);
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // A caller with this app's own uid, which includes calls not made over binder, is answered
        // by the cached InstantAppDetector.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppDetector.isInstantApp(context);
        }

        // Other callers can be checked only on API 26 and later, and only if their uid maps to a
        // package name; otherwise the result is false.
        if (SdkVersions.isAtLeastO()) {
            String pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (pkgName != null) {
                return context.getPackageManager().isInstantApp(pkgName);
            }
        }
        return false;
    }

    public final boolean isCallerPackage(int callingUid, String packageName) {
        // AppOpsManager.checkPackage throws SecurityException when the package doesn't belong to
        // the uid, which becomes false; a null service throws NullPointerException out of this
        // method.
        if (SdkVersions.isAtLeastKitKat()) {
            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOps.checkPackage(callingUid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }

        // For uid packages ["a", "b"] and packageName "b", the scan matches at index 1; a null
        // name or null list gives false.
        String[] packages = context.getPackageManager().getPackagesForUid(callingUid);
        if (packageName != null && packages != null) {
            for (int i = 0; i < packages.length; i++) {
                if (packageName.equals(packages[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
