/*
 * Decides at construction whether the SDK and the app are remotely disabled. It matches this
 * build's package, app version, SDK version and OS release against the entries of an optional
 * config. Each check returns at the first match, so the earlier reason wins when several apply. A
 * null config or section leaves that state not disabled.
 */
package app.remoteconfig

import android.os.Build

import app.disable.DisableStatus

import tv.melsadex.sdk.utils.remoteConfig.model.Config
import tv.melsadex.sdk.utils.remoteConfig.model.InternalFeature

class DisabledFeatureStates(
    private val appVersion: String,
    private val appPackage: String,
    private val sdkVersion: String,
    config: Config?
) {

    val sdkDisabledState: DisableStatus
    val appDisabledState: DisableStatus

    init {
        sdkDisabledState = resolveDisabledState(config?.d())
        appDisabledState = resolveDisabledState(config?.b())
    }

    private fun resolveDisabledState(disabled: InternalFeature?): DisableStatus {
        if (disabled == null || disabled.b() == null && disabled.d() == null && disabled.c() == null) {
            return DisableStatus(false)
        }

        if (disabled.d() != null && disabled.d()!!.a().contains(sdkVersion)) {
            return DisableStatus(true, "sdk-disabled")
        }

        if (disabled.b() != null && disabled.b()!!.a().contains(appPackage)) {
            return DisableStatus(true, "app-disabled")
        }

        if (disabled.b() != null && disabled.b()!!.a().contains("$appPackage@$sdkVersion")) {
            return DisableStatus(true, "sdk-on-app-disabled")
        }

        if (disabled.b() != null && disabled.b()!!.a().contains("$appPackage:$appVersion")) {
            return DisableStatus(true, "app-version-disabled")
        }

        if (disabled.c() != null && disabled.c()!!.c(Build.VERSION.RELEASE, sdkVersion)) {
            return DisableStatus(true, "sdk-on-os-disabled")
        }

        return DisableStatus(false)
    }

    companion object
}
