/*
 * Maps the device API level to the permission names for reading images and videos and for posting
 * notifications, and checks whether the app holds a permission. The properties read the SDK
 * version once through the lazy field and pass it to the functions that take a level. Those
 * functions can still be called with any level, for example in tests.
 */
package app.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.resources.DeviceInfoProvider

class PermissionChecker(
    private val context: Context,
    private val deviceInformationProvider: DeviceInfoProvider
) {

    /**
     * Read on first access and then cached, so every property below uses the same level.
     */
    private val apiLevel by lazy { deviceInformationProvider.getSdkVersion() }

    val imagesPermission get() = imagesPermissionFor(apiLevel)

    /**
     * From API 33 (TIRAMISU) the media-specific permission is returned: level 33 gives
     * READ_MEDIA_IMAGES and level 32 gives READ_EXTERNAL_STORAGE. The video function splits the
     * same way.
     */
    @SuppressLint("InlinedApi")
    fun imagesPermissionFor(androidApiLevel: Int) =
        if (androidApiLevel >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    val videosPermission get() = videosPermissionFor(apiLevel)

    @SuppressLint("InlinedApi")
    fun videosPermissionFor(androidApiLevel: Int) =
        if (androidApiLevel >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    val isPushNotificationPermissionRequired get() = isTiramisuOrAbove(apiLevel)

    fun isTiramisuOrAbove(apiTargetLevel: Int) = apiTargetLevel >= Build.VERSION_CODES.TIRAMISU

    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Combines the level check with the grant check, so callers never need to branch on the API
     * level themselves.
     */
    val hasNotificationPermission get() = isNotificationPermissionGranted(isPushNotificationPermissionRequired)

    // Below API 33 no runtime permission is needed for notifications
    @SuppressLint("InlinedApi")
    fun isNotificationPermissionGranted(isPushNotificationPermissionRequired: Boolean) =
        if (isPushNotificationPermissionRequired) hasPermission(Manifest.permission.POST_NOTIFICATIONS) else true

    val hasVideosPermission get() = hasPermission(videosPermission)

    val hasImagesPermission get() = hasPermission(imagesPermission)

}
