/*
 * Builds the picker's Layout from the device info provider, asking hasCamera once for each flag,
 * so image and video capture are shown or hidden together.
 */
package mediapicker

import androidx.lifecycle.ViewModel
import app.resources.DeviceInfoProvider

class MediaPickerViewModel(
    private val deviceInformationProvider: DeviceInfoProvider
) : ViewModel() {

    val layout: MediaPickerBottomSheet.Layout
        get() {
            return MediaPickerBottomSheet.Layout(
                isCaptureImageVisible = deviceInformationProvider.hasCamera(),
                isCaptureVideoVisible = deviceInformationProvider.hasCamera(),
            )
        }
}
