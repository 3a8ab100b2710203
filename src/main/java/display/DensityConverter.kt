/*
 * Converts between pixels and dp using the density the device info provider reports.
 */
package display

import app.resources.DeviceInfoProvider

class DensityConverter(
    private val deviceInformationProvider: DeviceInfoProvider
) {

    fun pxToDp(px: Float): Float {
        // With density 2, 30 px gives 15 dp.
        return px / deviceInformationProvider.getDensity()
    }

    fun dpToPx(dp: Float): Float {
        return deviceInformationProvider.getDensity() * dp
    }
}
