package app.baseinfo

import android.content.Context
import android.os.Build
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.networking.AppConnectInfo
import ch.dordario.apgconnect.networking.ProguardVisible

/**
 * What every call to the SDK's server carries: the app and SDK facts ([AppConnectInfo]), the
 * current session tag and the cached user tag, and the device's OS and model. Taken when built.
 */
class BaseInformation(context: Context?) : ProguardVisible {
    val app_info: AppConnectInfo? = context?.let { AppConnectInfo(it) }
    val session_tag: String? = APGSDKManager.deviceId
    val user_tag: String? = APGSDKManager.userId
    val os_version: String = Build.VERSION.RELEASE
    val device_model: String = Build.MODEL
}
