package app.device.sdk

import android.os.Build
import android.os.ext.SdkExtensions

internal object SdkVersion {
    /**
     * Below API 30 this is 0, so the nested object is never reached there.
     */
    val sdkVersion: Int
        get() = if (Build.VERSION.SDK_INT >= 30) MediaSdkVersion.sdkVersion else 0

    // Holds the call that is only available from API 30 on.
    object MediaSdkVersion {
        val sdkVersion: Int
            get() = SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
    }
}
