/*
 * Builds a serializable snapshot of the device: manufacturer, model and OS version from Build,
 * plus kernel details from uname. One instance is built in the companion object and shared as
 * global.
 */
package com.lorvemex.android.sdk

import android.os.Build
import android.system.Os
import kotlinx.serialization.Serializable

@Serializable
@LorvemexAPIRuntime
internal class Environment(
    val android: Android
) {
    /**
     * This is not a constructor parameter, so every instance starts with null here.
     */
    val sdkVersionString: String? = null

    /**
     * Only the Build-derived fields carry the runtime annotation; the four uts fields come from
     * the kernel's uname record.
     */
    @Serializable
    @LorvemexAPIRuntime
    internal class Android(
        @LorvemexAPIRuntime val manufacturer: String,
        @LorvemexAPIRuntime val model: String,
        @LorvemexAPIRuntime val versionCodename: String,
        @LorvemexAPIRuntime val versionIncremental: String,
        @LorvemexAPIRuntime val versionSDKInt: Int,
        @LorvemexAPIRuntime val versionRelease: String,
        val utsSysname: String,
        val utsMachine: String,
        val utsRelease: String,
        val utsVersion: String
    )

    companion object {
        /**
         * Built when the companion is first initialized, reading the Build fields and calling
         * Os.uname() once; later reads reuse the same object.
         */
        val global = run {
            val utsname = Os.uname()
            Environment(
                android = Environment.Android(
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL,
                    versionCodename = Build.VERSION.CODENAME,
                    versionIncremental = Build.VERSION.INCREMENTAL,
                    versionSDKInt = Build.VERSION.SDK_INT,
                    versionRelease = Build.VERSION.RELEASE,
                    utsSysname = utsname.sysname,
                    utsMachine = utsname.machine,
                    utsRelease = utsname.release,
                    utsVersion = utsname.version
                )
            )
        }
    }
}
