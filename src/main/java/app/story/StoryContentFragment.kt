/*
 * Hosts the story screen where the user picks a content type and attaches photos or videos. The
 * view model drives the screen through Rx streams of layout states, next-button visibility and
 * one-off actions, which the fragment subscribes to in onViewCreated and renders. Actions are
 * mapped to permission requests, camera or gallery launches and dialogs, and every launcher and
 * dialog result is handed back to the view model, closing the loop. Lifecycle order matters:
 * launchers are registered in onCreate, dialog listeners live from onStart to onStop, and stream
 * subscriptions live from onViewCreated to onDestroyView.
 */
package app.story

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import app.contenttype.ContentType
import app.contract.PickMultipleMediaContract
import app.extensions.addTo
import app.extensions.getColorOrNull
import app.extensions.isTitleCentered
import app.extensions.launchSafely
import app.extensions.setThrottledFunctionClickListener
import app.fileshare.FileUriProvider
import app.tallelin.ContentViewFactory
import app.player3.PlayerViewModel
import app.settings2.AppSettingsOpener
import categorydialog.ChangeCategoryDialogFragment
import ch.blick.news.fr.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import dialog.cancel.CancelDialogFragment
import media.thumbnail.StoryContentBinding
import mediapicker.MediaPickerBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import transition.FragmentTransition
import java.io.File

class StoryContentFragment : Fragment() {

    /**
     * The lazy delegate defers reading viewModel until first access; an eager read would run
     * during construction, before the viewModel delegate declared below is initialized.
     */
    val contentStates by lazy { viewModel.events }
    private val navigator: AppSettingsOpener by inject()
    /**
     * Holds the subscriptions made in onViewCreated; onDestroyView calls clear() rather than
     * dispose(), so the same container can accept new subscriptions when the view is recreated.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private val fileUriProvider: FileUriProvider by inject()

    private val storyContentViewFactory: ContentViewFactory by inject()
    private lateinit var binding: StoryContentBinding

    /**
     * Enabled from creation, so back never pops the screen directly; it goes to onSaveButtonClick,
     * the same path as the close menu item, and the view model decides what follows.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onSaveButtonClick()
        }
    }

    private val viewModel: StoryContentViewModel by viewModel()

    /**
     * Each launcher is typed by what it is launched with: permission launchers take a permission
     * string, the photo capture launcher the output Uri, gallery launchers a MIME type, and the
     * video capture launcher a full Intent.
     */
    private lateinit var cameraForPhotoPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var cameraForVideoPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var pictureFromCameraActivityRequestLauncher: ActivityResultLauncher<Uri>
    private lateinit var pictureFromGalleryActivityRequestLauncher: ActivityResultLauncher<String>
    private lateinit var readImagesFromGalleryPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var readVideoFromGalleryPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var videoFromGalleryActivityRequestLauncher: ActivityResultLauncher<String>
    private lateinit var videoFromCameraActivityRequestLauncher: ActivityResultLauncher<Intent>

    /**
     * Launch permission request for image capturing. Android should ask user about permission
     */
    private fun requestCameraForPhoto() {
        cameraForPhotoPermissionLauncher.launchSafely(Manifest.permission.CAMERA)
    }

    /**
     * Launch permission request for video capturing. Android should ask user about permission
     */
    private fun requestCameraForVideo() {
        cameraForVideoPermissionLauncher.launchSafely(Manifest.permission.CAMERA)
    }

    /**
     * Launch permission request for image reading, or show a rationale snackbar when one is needed
     */
    private fun requestReadImagesPermission(permission: String) {
        // A true rationale means the user has already denied this permission, so instead of asking
        // again a snackbar is shown whose action calls onRefreshClicked; a RefreshAction from the
        // view model opens the app settings through showNavigatorScreen.
        if (shouldShowRequestPermissionRationale(permission)) showSnackbar { viewModel.onRefreshClicked() }
        else readImagesFromGalleryPermissionLauncher.launchSafely(permission)
    }

    private fun requestReadVideoPermission(permission: String) {
        if (shouldShowRequestPermissionRationale(permission)) showSnackbar { viewModel.onRefreshClicked() }
        else readVideoFromGalleryPermissionLauncher.launchSafely(permission)
    }

    private fun showNavigatorScreen() {
        navigator.openAppSettings(requireActivity())
    }

    /**
     * Launch image capturing from device camera
     * @param file target file for the image
     */
    private fun launchCameraPicture(file: File) {
        // The camera app writes into this Uri, so the view model keeps track of the file itself;
        // the TakePicture result only reports whether saving succeeded.
        val fileUri = fileUriProvider.getFileUri(file)
        pictureFromCameraActivityRequestLauncher.launchSafely(fileUri)
    }

    /**
     * Launch image picker from device gallery
     */
    private fun launchGalleryPicture() {
        pictureFromGalleryActivityRequestLauncher.launchSafely("image/*")
    }

    /**
     * Launch video capturing from device camera
     */
    private fun launchVideoCapture(file: File) {
        val fileUri = fileUriProvider.getFileUri(file)
        // EXTRA_OUTPUT tells the capturing app where to write the video; the RESULT_OK check in
        // registerLaunchers decides whether that pending file is kept.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        videoFromCameraActivityRequestLauncher.launchSafely(intent)
    }

    /**
     * Launch video picker from device gallery
     */
    private fun launchGalleryVideo() {
        videoFromGalleryActivityRequestLauncher.launchSafely("video/*")
    }

    private fun hideContentOptionError() {
        binding.notSelectedErrorTextView.visibility = View.GONE
    }

    private fun setContentType(contentType: ContentType?) {
        // A null type clears the radio group, so the screen shows no selection at all.
        when (contentType) {
            ContentType.COMMUNITY -> binding.communityRadioButton.isChecked = true
            ContentType.NEWS -> binding.newsRadioButton.isChecked = true
            ContentType.TIP -> binding.tipRadioButton.isChecked = true
            null -> binding.optionsRadioGroup.clearCheck()
        }
    }

    private fun setLayout(layout: Layout) {
        // Starts a delayed transition so that the selection change and the container view swap
        // made below are animated together.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, null)
        binding.optionsRadioGroup.clearCheck()
        setContentType(layout.contentType)
        binding.container.apply {
            // The container holds at most one content view; it is rebuilt from the view model on
            // every layout state, even when the content is unchanged.
            removeAllViews()
            if (layout.contentViewModel != null) {
                // The view type is derived from the content view model itself, and the container
                // is passed as the parent for inflation.
                val contentView = storyContentViewFactory.create(
                    ContentType.fromViewModel(layout.contentViewModel), requireContext(), this
                )
                // Bound before it is attached and shown, so the view already carries its data when
                // it becomes visible.
                contentView.bind(layout.contentViewModel)
                this.addView(contentView.view)
                contentView.show()
            }
        }
    }

    private fun setupViews() {
        binding.toolbar.apply {
            isTitleCentered = true
            setOnMenuItemClickListener(this@StoryContentFragment::onMenuItemClick)
            setTitleTextAppearance(context, R.style.TallelinToolbarTextStyle)
        }
        // Radio clicks only report the choice to the view model; the checked state on screen
        // follows the SetContentTypeAction or layout state it emits back.
        binding.communityRadioButton.setThrottledFunctionClickListener {
            viewModel.onContentTypeChanged(ContentType.COMMUNITY)
        }
        binding.newsRadioButton.setThrottledFunctionClickListener {
            viewModel.onContentTypeChanged(ContentType.NEWS)
        }
        binding.tipRadioButton.setThrottledFunctionClickListener {
            viewModel.onContentTypeChanged(ContentType.TIP)
        }
        binding.nextButton.setThrottledFunctionClickListener {
            viewModel.onNextClicked()
        }
    }

    /**
     * Only the close item is consumed; false for any other item leaves it to other handlers.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_close -> {
                viewModel.onSaveButtonClick()
                true
            }
            else -> false
        }
    }

    private fun showChangeCategoryDialog() {
        // All dialogs are shown on the parent fragment manager with this class name as tag; their
        // results come back through the listeners registered in onStart.
        ChangeCategoryDialogFragment.newInstance().show(parentFragmentManager, StoryContentFragment::class.simpleName)
    }

    private fun showCancelDialog() {
        CancelDialogFragment.newInstance().show(parentFragmentManager, StoryContentFragment::class.simpleName)
    }

    private fun showContentOptionError() {
        binding.notSelectedErrorTextView.visibility = View.VISIBLE
    }

    private fun showMediaPicker() {
        MediaPickerBottomSheet.newInstance().show(parentFragmentManager, StoryContentFragment::class.simpleName)
    }

    private fun showSnackbar(onActionClickListener: () -> Unit) {
        val rootView = binding.root
        val snackbar = Snackbar.make(
            rootView,
            rootView.resources.getText(R.string.tallelin_read_media_permissions_rationale_snackbar_text),
            Snackbar.LENGTH_LONG
        )
        // Falls back to white when the fragment has no context or the color cannot be resolved.
        val snackbarActionTextColor = context?.getColorOrNull(R.color.read_media_permissions_snack_bar_action_text_color)
            ?: Color.WHITE
        // The action text color is set on the action view inside the snackbar's first child, which
        // is cast to SnackbarContentLayout.
        val snackbarContentLayout = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        snackbarContentLayout.actionView.setTextColor(snackbarActionTextColor)
        // Anchored to the next button so the snackbar appears above it instead of covering it.
        snackbar.setAnchorView(binding.nextButton)
        snackbar.setAction(R.string.tallelin_read_media_permissions_rationale_snackbar_action_text) {
            onActionClickListener()
        }
        snackbar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = StoryContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Releases the cancel dialog listener and all result launchers
    override fun onDestroy() {
        super.onDestroy()
        // Dialog results are also cleared in onStop; doing it again here covers destruction
        // regardless of the preceding callbacks.
        CancelDialogFragment.clearResults(this)
        unregisterLaunchers()
    }

    // Stops the subscriptions and lets the view model release its state
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops rendering into a binding whose views are gone; viewModel.clear() pairs with
        // resubscribeContentViewModel in onViewCreated.
        disposables.clear()
        viewModel.clear()
    }

    // Forwards dialog results to the view model
    override fun onStart() {
        super.onStart()
        // Listeners are set on every start and removed on every stop, so dialog and picker results
        // reach the view model only while the fragment is started; the picker's four choices map
        // to capture or pick, for images or videos.
        ChangeCategoryDialogFragment.setResultListeners(this, viewModel::emitSetContentType, viewModel::applyPendingContentType)
        CancelDialogFragment.setResultListeners(this, {}, viewModel::emitErrorMessage)
        MediaPickerBottomSheet.setResultListeners(
            this,
            viewModel::onImageCaptureClicked,
            viewModel::onImagePickerClicked,
            viewModel::onVideoCaptureClicked,
            viewModel::onVideoPickerClicked,
        )
    }

    override fun onStop() {
        super.onStop()
        ChangeCategoryDialogFragment.clearResultListeners(this)
        CancelDialogFragment.clearResults(this)
        MediaPickerBottomSheet.clearResultListeners(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reactivates the content view model streams released in onDestroyView before the
        // observers below subscribe.
        viewModel.resubscribeContentViewModel()

        setupViews()
        observeNextButtonVisibility()
        observeLayout()
        observeViewModelActions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the callback is removed
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    // Sets the transitions and registers the result launchers
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // true selects the entering animation, false the returning one.
        enterTransition = FragmentTransition(true)
        returnTransition = FragmentTransition(false)
        registerLaunchers()
    }

    private fun observeNextButtonVisibility() {
        // Timber::e logs a stream error; under Rx rules an error ends that subscription, so later
        // emissions would no longer reach the view.
        viewModel.isNextButtonVisible
            .subscribe(binding::setSelectedOption, Timber::e)
            .addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.storyContentLayoutStates
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    private fun unregisterLaunchers() {
        cameraForPhotoPermissionLauncher.unregister()
        cameraForVideoPermissionLauncher.unregister()
        pictureFromCameraActivityRequestLauncher.unregister()
        pictureFromGalleryActivityRequestLauncher.unregister()
        readImagesFromGalleryPermissionLauncher.unregister()
        readVideoFromGalleryPermissionLauncher.unregister()
        videoFromGalleryActivityRequestLauncher.unregister()
        videoFromCameraActivityRequestLauncher.unregister()
    }

    /**
     * Launchers are registered in onCreate because registerForActivityResult must run before the
     * fragment reaches the started state; registering later throws. Every lateinit launcher is
     * assigned here, so launching one before onCreate would throw an uninitialized property error.
     */
    private fun registerLaunchers() {
        cameraForPhotoPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                viewModel::onImageCaptured
            )
        cameraForVideoPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                viewModel::onVideoCaptured
            )
        // The Boolean is true only when the camera saved the image to the given Uri; otherwise the
        // pending file is dropped through clearPendingFile.
        pictureFromCameraActivityRequestLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { granted ->
                if (granted) viewModel.addPendingFileToMedia()
                else viewModel.clearPendingFile()
            }
        // The image and video gallery launchers share this contract and handler; only the MIME
        // type passed at launch tells them apart.
        pictureFromGalleryActivityRequestLauncher =
            registerForActivityResult(
                PickMultipleMediaContract(),
                ::handleMediaPickFromGallery
            )
        readImagesFromGalleryPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                viewModel::onImagePermissionResult
            )
        readVideoFromGalleryPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                viewModel::onVideoPermissionResult
            )
        videoFromGalleryActivityRequestLauncher =
            registerForActivityResult(
                PickMultipleMediaContract(),
                ::handleMediaPickFromGallery
            )
        // Any result code other than RESULT_OK, including a cancelled capture, discards the
        // pending video file.
        videoFromCameraActivityRequestLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) viewModel.addPendingFileToMedia()
                else viewModel.clearPendingFile()
            }
    }

    private fun handleMediaPickFromGallery(uriList: List<Uri>) {
        viewModel.addMediaItems(uriList)
    }

    private fun handleViewModelActions(action: StoryAction) {
        // Maps each view model action to a screen effect. Permission-missing actions request a
        // permission whose result returns to the view model through the launchers; file-ready and
        // permission-granted actions then start the camera or gallery.
        when (action) {
            is RefreshAction -> showNavigatorScreen()
            ContentTypeChangedAction -> hideContentOptionError()
            CameraPermissionMissingAction -> requestCameraForPhoto()
            VideoCameraPermissionMissingAction -> requestCameraForVideo()
            is RequestReadImagesFromGalleryPermissionAction -> requestReadImagesPermission(action.permission)
            is RequestReadVideoFromGalleryPermissionAction -> requestReadVideoPermission(action.permission)
            is SetContentTypeAction -> setContentType(action.contentType)
            ContentTypeMissingAction -> showContentOptionError()
            // DismissAction opens the media picker, whose choices return to the view model through
            // the listeners set in onStart.
            DismissAction -> showMediaPicker()
            // SaveAction, emitted from the back and close paths, shows the cancel dialog.
            SaveAction -> showCancelDialog()
            is ImageFileReadyAction -> launchCameraPicture(action.file)
            is ImagesPermissionGrantedAction -> launchGalleryPicture()
            is VideoFileReadyAction -> launchVideoCapture(action.file)
            is VideoPermissionGrantedAction -> launchGalleryVideo()
            // ConfirmDiscardAction shows the category dialog, whose results go to
            // emitSetContentType and applyPendingContentType.
            ConfirmDiscardAction -> showChangeCategoryDialog()
        }
    }

    /**
     * Layout state of the screen
     * @param contentType selected [ContentType], reflected by the radio group
     *
     * @param contentViewModel view model of the selected content [PlayerViewModel],
     * rendered into the content container
     */
    data class Layout(val contentType: ContentType?, val contentViewModel: PlayerViewModel?)

    companion object {
        /**
         * Takes no arguments; the screen's whole state comes from the injected view model.
         */
        fun createFragment(): StoryContentFragment {
            return StoryContentFragment()
        }
    }
}
