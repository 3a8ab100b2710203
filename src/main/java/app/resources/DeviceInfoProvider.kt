/*
 * Reads device, build and display facts on demand from Build and the given Context. Nothing is
 * cached, so each call reflects the current state and configuration.
 */
package app.resources

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class DeviceInfoProvider(private val context: Context) {

    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    fun getDensity(): Float = context.resources.displayMetrics.density

    /**
     * Joins manufacturer, model and brand, in that order, with single spaces.
     */
    fun getDeviceName(): String = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.BRAND

    fun hasCamera(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    fun getOrientation() = context.resources.configuration.orientation

    @Suppress("DEPRECATION")
    fun getScreenWidth(): Int = DisplayMetrics().apply {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(this)
    }.widthPixels
}
