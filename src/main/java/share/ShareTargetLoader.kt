/*
 * Lists the installed apps that can handle the share intent from ShareIntentProvider, keeping one
 * entry per app label. Each entry is returned as an InstalledApplicationModel with its icon, label
 * and package name. The PackageManager is read from the context on each access.
 */
package share

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import installedapps.InstalledApplicationModel

class ShareTargetLoader(
    private val context: Context,
    private val shareIntentProvider: ShareIntentProvider
) {

    private val packageManager: PackageManager
        get() = context.packageManager

    fun loadShareTargets(): List<InstalledApplicationModel> {

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones a
        // plain startActivity could launch.
        val resolveInfos = packageManager.queryIntentActivities(
            shareIntentProvider.createShareIntent(),
            PackageManager.MATCH_DEFAULT_ONLY
        )

        // Keep only the first activity found for each app label.
        val seenLabels = HashSet<String>()
        return resolveInfos.filter { resolveInfo ->
            val label = resolveInfo.activityInfo.applicationInfo
                .loadLabel(packageManager)
                .toString()

            // HashSet.add returns false for a label already seen, so a later activity is dropped
            // even when it comes from a different package with the same label.
            seenLabels.add(label)
        }
            .map { it.activityInfo.applicationInfo }
            .map(::toShareTarget)
    }

    /**
     * The label is loaded again here, once for each app that is kept.
     */
    private fun toShareTarget(applicationInfo: ApplicationInfo): InstalledApplicationModel =
        InstalledApplicationModel(
            iconDrawable = applicationInfo.loadIcon(packageManager),
            name = applicationInfo.loadLabel(packageManager).toString(),
            packageName = applicationInfo.packageName
        )
}
