package app.hero

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.resources.DeviceInfoProvider

/**
 * Checks whether Picture in Picture mode is supported on this device
 */
class PictureInPictureSupport(
    private val context: Context,
    private val deviceInformationProvider: DeviceInfoProvider
) {

    /**
     * Both the OS version, O or later, and the device feature are required; the version check
     * comes first.
     */
    fun isPictureInPictureSupported(): Boolean {
        return deviceInformationProvider.getSdkVersion() >= Build.VERSION_CODES.O
            && context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }
}
