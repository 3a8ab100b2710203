/*
 * Supplies the package name, display label and version name of the running app, each looked up
 * once on first access; versionName falls back to "X.X" when the package has none.
 */
package app.deviceinfo

import android.content.Context
import android.content.pm.PackageManager

internal class PackageInfoProvider(context: Context) {

    private val packageManager: PackageManager = context.packageManager

    val packageName: String by lazy { context.packageName }
    val appLabel: String by lazy { context.applicationInfo.loadLabel(packageManager).toString() }
    val versionName: String by lazy { packageManager.getPackageInfo(packageName, 0).versionName ?: "X.X" }

    companion object
}
