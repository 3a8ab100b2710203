package browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import okhttp3.HttpUrl
import extensions.startActivitySafely

/**
 * Opens the given url in an external system browser application.
 */
@Throws(BrowserLoopException::class)
fun Activity.openInSystemBrowser(excludedPackageNames: List<String>, httpUrl: HttpUrl, referrer: String?) {
    val url = httpUrl.toString()
    timber.log.Timber.d("Open system browser. httpUrl=$url")

    // Failing to build the intent is logged and the call returns without opening anything or
    // throwing.
    val intent = try {
        buildBrowserIntent(url)
    } catch (e: NullPointerException) {
        // The intent could not be built; log and give up.
        timber.log.Timber.e(e)
        return
    }

    // If an excluded package can take the intent, opening it could route straight back to it and
    // repeat, so this throws instead of starting an activity.
    if (resolvesToExcludedApp(this, intent, excludedPackageNames)) {
        throw BrowserLoopException(
            "The Sample News app is still able to open the system browser intent. Cannot proceed to avoid an " +
                "intent loop between the current app and the Android system")
    } else {
        if (referrer != null) {
            // The referrer extra is added only when a referrer is given.
            intent.putExtra(Intent.EXTRA_REFERRER_NAME, referrer)
        }
        startActivitySafely(intent)
    }
}

@Throws(NullPointerException::class)
private fun buildBrowserIntent(url: String): Intent {
    val webIntent =
        Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            // An empty http uri matches only handlers of plain http links, which general browsers
            // register.
            data = Uri.fromParts("http", "", null)
        }

    return Intent().apply {
        action = Intent.ACTION_VIEW
        addCategory(Intent.CATEGORY_BROWSABLE)
        data = Uri.parse(url)
        // The selector makes resolution use a generic http browser intent, so only browser apps
        // are offered, not apps that registered for this url's host; the real url still goes in
        // data.
        selector = webIntent
    }
}

/**
 * Checks whether any of the excluded packages can handle the intent.
 * This is needed to avoid an intent loop between the current app and the Android system.
 */
private fun resolvesToExcludedApp(
    context: Context,
    intent: Intent,
    excludedPackageNames: List<String>,
): Boolean {
    val packageManager = context.packageManager

    return queryBrowserActivities(intent, packageManager)
        .map { packageNameOf(it) }
        .any { it in excludedPackageNames }
}

private fun queryBrowserActivities(
    intent: Intent,
    packageManager: PackageManager,
): List<ResolveInfo> = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
        val resolveInfoFlags = PackageManager.ResolveInfoFlags.of(
            PackageManager.MATCH_DEFAULT_ONLY.toLong()
        )
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, the ones
        // an implicit start can reach.
        packageManager.queryIntentActivities(intent, resolveInfoFlags)
    }

    else -> {
        // Below TIRAMISU only the int flags overload exists; 0 passes no extra match flags.
        @Suppress("DEPRECATION")
        packageManager.queryIntentActivities(intent, 0)
    }
}

private fun packageNameOf(resolveInfo: ResolveInfo): String = resolveInfo.activityInfo.packageName
