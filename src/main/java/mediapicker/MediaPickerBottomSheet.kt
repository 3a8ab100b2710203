/*
 * Shows a bottom sheet of buttons for taking or picking a photo or video. Each button posts an
 * empty fragment result under its own key and then dismisses the sheet. The host registers
 * callbacks for those four keys through setResultListeners and removes them with
 * clearResultListeners, so the keys stay private to this class. The binding exists only between
 * onCreateView and onDestroyView, and the view model's layout flags are read once for each created
 * view.
 */
package mediapicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.extensions.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.thumbnail.MediaPickerDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediaPickerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds a value only while the view exists: it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var binding: MediaPickerDialogBinding? = null
    private val viewModel: MediaPickerViewModel by viewModel()

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only inside
     * view-lifecycle callbacks.
     */
    private val requireBinding: MediaPickerDialogBinding
        get() = binding!!

    /**
     * Says which capture buttons the sheet may show; MediaPickerViewModel builds it.
     */
    data class Layout(
        val isCaptureImageVisible: Boolean,
        val isCaptureVideoVisible: Boolean,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaPickerDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references once the view is gone; if the view is created again,
        // onCreateView inflates a new binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.apply {
            // The view model builds a new Layout on every read, so the flags reflect the device
            // when this view is created.
            setState(viewModel.layout)
            closeButton.setThrottledClickListener { dismiss() }
            pickImageButton.setThrottledClickListener {
                // The Bundle carries nothing; only the request key tells the host which button was
                // pressed.
                setFragmentResult(REQUEST_KEY_PHOTO_FROM_CAMERA, Bundle.EMPTY)
                dismiss()
            }
            pickGalleryImageButton.setThrottledClickListener {
                setFragmentResult(REQUEST_KEY_PHOTO_FROM_GALLERY, Bundle.EMPTY)
                dismiss()
            }
            pickVideoButton.setThrottledClickListener {
                setFragmentResult(REQUEST_KEY_VIDEO_FROM_CAMERA, Bundle.EMPTY)
                dismiss()
            }
            pickGalleryVideoButton.setThrottledClickListener {
                setFragmentResult(REQUEST_KEY_VIDEO_FROM_GALLERY, Bundle.EMPTY)
                dismiss()
            }
        }
    }

    companion object {

        fun newInstance() = MediaPickerBottomSheet()

        private const val REQUEST_KEY_PHOTO_FROM_CAMERA =
            "media_picker_dialog_photo_from_camera_result"
        private const val REQUEST_KEY_PHOTO_FROM_GALLERY =
            "media_picker_dialog_photo_from_gallery_resul"
        private const val REQUEST_KEY_VIDEO_FROM_CAMERA =
            "media_picker_dialog_video_from_camera_result"
        private const val REQUEST_KEY_VIDEO_FROM_GALLERY =
            "media_picker_dialog_video_from_gallery_result"

        /**
         * Both sides use their parentFragmentManager, so the sheet must be shown in the same
         * FragmentManager the host belongs to. Calling this again for a key replaces the earlier
         * callback, and results reach it only while the host is at least STARTED.
         */
        fun setResultListeners(
            fragment: Fragment,
            onGetPhotoFromCameraClickListener: () -> Unit,
            onGetPhotoFromGalleryClickListener: () -> Unit,
            onGetVideoFromCameraClickListener: () -> Unit,
            onGetVideoFromGalleryClickListener: () -> Unit,
        ) {
            fragment.setFragmentResultListener(REQUEST_KEY_PHOTO_FROM_CAMERA) { _, _ -> onGetPhotoFromCameraClickListener() }
            fragment.setFragmentResultListener(REQUEST_KEY_PHOTO_FROM_GALLERY) { _, _ -> onGetPhotoFromGalleryClickListener() }
            fragment.setFragmentResultListener(REQUEST_KEY_VIDEO_FROM_CAMERA) { _, _ -> onGetVideoFromCameraClickListener() }
            fragment.setFragmentResultListener(REQUEST_KEY_VIDEO_FROM_GALLERY) { _, _ -> onGetVideoFromGalleryClickListener() }
        }

        /**
         * Removes all four callbacks, so later presses of the sheet's buttons no longer reach this
         * host.
         */
        fun clearResultListeners(fragment: Fragment) {
            fragment.clearFragmentResultListener(REQUEST_KEY_PHOTO_FROM_CAMERA)
            fragment.clearFragmentResultListener(REQUEST_KEY_PHOTO_FROM_GALLERY)
            fragment.clearFragmentResultListener(REQUEST_KEY_VIDEO_FROM_CAMERA)
            fragment.clearFragmentResultListener(REQUEST_KEY_VIDEO_FROM_GALLERY)
        }
    }
}
