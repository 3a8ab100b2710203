/*
 * Gathers device, OS, display, memory, storage and battery facts for the app from Android system
 * services. Fixed facts are lazy and cached after their first read. Free disk, available memory,
 * foreground state and rotation are queried again on each access. Battery level reads the battery
 * broadcast captured at construction. App name, version and package come from PackageInfoProvider.
 */
package app.deviceinfo

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import java.io.File
import java.util.regex.Pattern
import tv.melsadex.sdk.utils.reporter.core.data.crash.ScreenSize

internal class DeviceInfo(context: Context) {

    /**
     * Registering a null receiver returns the last sticky battery broadcast without subscribing,
     * so this Intent is a fixed snapshot, and it may be null.
     */
    private val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    private val packageInfoProvider = PackageInfoProvider(context)

    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    /**
     * Pattern.quote makes the slash literal, so every "/" is removed; for example, "a/b" becomes
     * "ab".
     */
    val osVersion: String by lazy { Build.VERSION.RELEASE.replace(FORWARD_SLASH_REGEX.toRegex(), "") }
    val model: String by lazy { Build.MODEL }
    val manufacturer: String by lazy { Build.MANUFACTURER }
    val sdkVersion: String by lazy { "5.0.21" }
    val appVersion: String by lazy { packageInfoProvider.versionName }
    val appName: String by lazy { packageInfoProvider.appLabel }
    val bundleId: String by lazy { packageInfoProvider.packageName }
    /**
     * getRealSize gives the full display size in pixels; ScreenSize receives y, then x, then
     * densityDpi.
     */
    val screenSize: ScreenSize by lazy {
        val size = Point()
        val metrics = DisplayMetrics()
        display.getRealSize(size)
        display.getMetrics(metrics)
        ScreenSize(size.y, size.x, metrics.densityDpi)
    }
    /**
     * This is not lazy: it is read once at construction from the full locale list of the current
     * configuration.
     */
    val locale: String = context.resources.configuration.locales.toString()

    val totalMemory: Long by lazy {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        memoryInfo.totalMem
    }

    /**
     * Total bytes of the data partition; for example, 4096-byte blocks × 1,000,000 blocks =
     * 4,096,000,000.
     */
    val totalDiskSpace: Long by lazy {
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize: Long = statFs.blockSizeLong
        val totalBlocks: Long = statFs.blockCountLong
        blockSize * totalBlocks
    }

    // Treats the device as rooted when a known su binary or Superuser app is present
    val isRooted: Boolean by lazy {
        val superuserApk = File(ROOT_APK_PATH)
        val binarySu = File(ROOT_XBIN_PATH)
        superuserApk.exists() || binarySu.exists()
    }

    /**
     * Recomputed on each read, and counts only the blocks available to the app, not all free
     * blocks.
     */
    val freeDiskSpace: Long
        get() {
            val statFs = StatFs(Environment.getDataDirectory().path)

            val blockSize: Long = statFs.blockSizeLong
            val availableBlocks: Long = statFs.availableBlocksLong

            return blockSize * availableBlocks
        }

    val availableMemory: Long
        get() {
            val mInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(mInfo)
            return mInfo.availMem
        }

    /**
     * Scales level to a percent of scale and truncates; for example, level 45 and scale 200 give
     * 4500/200 = 22.5, then 22. Throws if no battery broadcast was captured.
     */
    val batteryLevel: Int
        get() {
            return ((batteryIntent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * PERCENT_MAX_VALUE).toFloat() / batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)).toInt()
        }

    val isInBackground: Boolean
        get() {
            // Reads the importance of the calling process; any value other than
            // IMPORTANCE_FOREGROUND, such as a visible-only state, counts as background.
            val tm = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(tm)
            return tm.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }

    // Maps the display rotation to a screen orientation constant
    val rotation: Int
        get() {
            return when (display.rotation) {
                Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

    companion object {
        private const val PERCENT_MAX_VALUE = 100
        private val FORWARD_SLASH_REGEX = Pattern.quote("/")
        private const val ROOT_APK_PATH = "/system/app/Superuser.apk"
        private const val ROOT_XBIN_PATH = "/system/xbin/su"
    }
}
