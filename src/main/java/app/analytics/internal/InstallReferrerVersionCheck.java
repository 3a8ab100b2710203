/*
 * Decides whether the installed Play Store package is new enough for Install Referrer by reading
 * its versionCode through the package manager obtained for the runtime's context. A missing
 * package manager or any exception while reading the package info logs a warning and yields false
 * instead of throwing.
 */
package app.analytics.internal;

public final class InstallReferrerVersionCheck {
    public final AppRuntime runtime;

    public InstallReferrerVersionCheck(AppContext appContext) {
        this.runtime = appContext.runtime;
    }

    public final boolean isPlayStoreCompatible() {
        int versionCode;
        AppRuntime appRuntime = this.runtime;
        try {
            packages.PackageManagerAccessor packageManager = packages.PackageManagerProvider.get(appRuntime.context);
            if (packageManager == null) {
                MeasurementLog log = appRuntime.log;
                AppRuntime.checkInitialized(log);
                log.warnings.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            MeasurementLog log = appRuntime.log;
            AppRuntime.checkInitialized(log);
            log.warnings.logWithCause(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // The threshold is inclusive: a versionCode of 80837300 returns true, 80837299 returns
        // false.
        return versionCode >= 80837300;
    }
}
