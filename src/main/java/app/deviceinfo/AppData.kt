/*
 * Holds one snapshot of device, app and session facts, built through Factory.create from a
 * DeviceInfo plus values the caller passes in. The battery level is read at create time, so a
 * later level needs a new instance.
 */
package app.deviceinfo

import tv.melsadex.sdk.utils.reporter.core.data.crash.ScreenSize

internal data class AppData(
        val instanceLoggerId: String,
        var pid: Int,
        val initTimeStamp: Long,
        val deviceName: String,
        val deviceBrand: String,
        val osVersion: String,
        val bundleId: String,
        val appName: String,
        val appVersion: String,
        val sdkVersion: String,
        val totalMemorySize: Long,
        val totalDiskSpace: Long,
        val screenSize: ScreenSize,
        val locale: String,
        val isRooted: Boolean,
        val availableBatteryLevel: Int,
        val sampling: Double,
        val handlerCounter: Int
) {

    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString
     * ignore it, and a copy starts again at 0.
     */
    var sequenceNumber = 0

    companion object Factory {
        /**
         * Reading the DeviceInfo properties here computes any lazy value not yet read; sessionId
         * becomes instanceLoggerId and initTime becomes initTimeStamp.
         */
        fun create(sessionId: String,
                   dataManager: DeviceInfo,
                   pid: Int,
                   handlerCounter: Int,
                   sampling: Double,
                   initTime: Long) = AppData(
                instanceLoggerId = sessionId,
                pid = pid,
                initTimeStamp = initTime,
                deviceName = dataManager.model,
                deviceBrand = dataManager.manufacturer,
                osVersion = dataManager.osVersion,
                bundleId = dataManager.bundleId,
                appName = dataManager.appName,
                appVersion = dataManager.appVersion,
                sdkVersion = dataManager.sdkVersion,
                totalMemorySize = dataManager.totalMemory,
                totalDiskSpace = dataManager.totalDiskSpace,
                screenSize = dataManager.screenSize,
                locale = dataManager.locale,
                isRooted = dataManager.isRooted,
                availableBatteryLevel = dataManager.batteryLevel,
                sampling = sampling,
                handlerCounter = handlerCounter)
    }
}
