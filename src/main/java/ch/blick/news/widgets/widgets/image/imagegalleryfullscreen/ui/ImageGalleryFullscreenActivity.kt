/*
 * Shows a full-screen, swipeable image gallery whose slides come from a view model, and hands the
 * last image index back to the caller as the activity result. The companion builds the launching
 * intent and reads the ImageGalleryRequest back out of it, which also feeds the view model.
 * onCreate wires the buttons, subscribes to three view model streams and then starts the view
 * model. When there is more than one slide, the list is padded with copies of the last and first
 * slides so the pager can loop, and the page callback jumps from a copy to its real twin.
 * onDestroy releases the subscriptions, the adapter cache and the binding.
 */
package ch.blick.news.widgets.widgets.image.imagegalleryfullscreen.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryRequest
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryResult
import databinding.ActivityImageGalleryFullscreenBinding
import app.extensions.addTo
import extensions.click
import gallery.Close
import gallery.ImageGalleryAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import overlay.OverlayViewModel
import presenter.SlidePresenter
import slides.BaseSlide
import timber.log.Timber

class ImageGalleryFullscreenActivity : AppCompatActivity() {

    companion object {
        private const val INTENT_GALLERY_REQUEST = "image_gallery_request"

        /**
         * Runs lazily on first access to viewModel, so an intent without this extra fails with
         * IllegalArgumentException at that point.
         */
        private fun readRequest(intent: Intent): ImageGalleryRequest =
            intent.getParcelableExtra<ImageGalleryRequest>(INTENT_GALLERY_REQUEST)
                ?: throw IllegalArgumentException("ImageGalleryRequest cannot be empty")

        fun createIntent(context: Context, input: ImageGalleryRequest): Intent =
            Intent(context, ImageGalleryFullscreenActivity::class.java)
                .putExtra(INTENT_GALLERY_REQUEST, input)
    }

    data class VisibilityLayout(val isCloseButtonVisible: Boolean, val isGalleryNavigationButtonVisible: Boolean)

    private var _binding: ActivityImageGalleryFullscreenBinding? = null
    /**
     * Throws if read before setContentView in onCreate or after onDestroy has set the backing
     * field to null.
     */
    private val binding: ActivityImageGalleryFullscreenBinding
        get() = _binding!!
    private var adapter: ImageGalleryAdapter? = null
    private val viewModel by viewModel<ImageGalleryFullscreenViewModel> { parametersOf(readRequest(intent)) }
    private val slidePresenter by inject<SlidePresenter>()
    private val overlayViewModel by inject<OverlayViewModel>()
    private val disposables = CompositeDisposable()

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Jumping only once scrolling is idle keeps a running swipe from being cut off. With
            // slides A, B, C the adapter holds C, A, B, C, A: settling on index 4 jumps to 1 and
            // settling on index 0 jumps to 3, which is pagesCount - 2.
            if (state != ViewPager2.SCROLL_STATE_IDLE) return

            val adapter = adapter ?: return
            val pagesCount = adapter.itemCount
            val pagerView = pagerView

            val newPosition = when (pagerView.currentItem) {
                pagesCount - 1 -> 1
                0 -> pagesCount - 2
                else -> -1
            }

            if (newPosition == -1) return
            // Passing false skips the animation, so the swap to the identical twin page is not
            // seen.
            pagerView.setCurrentItem(newPosition, false)

            val adapterNotNull = this@ImageGalleryFullscreenActivity.adapter ?: return
            if (adapterNotNull.getItemViewType(newPosition) == 79915) {
                // Rebind the slide at the jumped-to position once the jump is done
                pagerView.post {
                    this@ImageGalleryFullscreenActivity.adapter?.notifyItemChanged(newPosition, Unit)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            val pagesCount = this@ImageGalleryFullscreenActivity.adapter?.itemCount ?: return
            // The first and the last pages are the wrap-around copies
            if (position != 0 && position != pagesCount - 1) {
                // With five items, position 3 reports index 2. Copies are not reported here; the
                // real twin reports once the jump selects it.
                viewModel.setPosition(position - 1)
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so Back never finishes directly. The activity ends only through a
        // Close action.
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_image_gallery_fullscreen)

        binding.galleryOverlayCloseBtn.click { viewModel.onCloseButtonClick() }
        binding.galleryOverlayLeftBtn.setOnClickListener { viewModel.onNavigationButtonClick(it.id) }
        binding.galleryOverlayRightBtn.setOnClickListener { viewModel.onNavigationButtonClick(it.id) }

        // Subscribing before viewModel.onCreate means the handlers are already attached when it
        // starts producing.
        subscribeToViewModelActions()
        subscribeToSlideModels()
        subscribeToVisibility()
        viewModel.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscriptions are cleared before the binding is set to null, so no stream callback
        // can reach the null binding.
        disposables.clear()
        adapter?.getScrollGalleryCache()?.clear()
        _binding = null
        viewModel.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The looping callback is only registered when isFirstImageGallery is false. Otherwise
        // landing on a copy slide does not jump back.
        if (!viewModel.isFirstImageGallery) {
            pagerView.unregisterOnPageChangeCallback(pageChangeListener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.isFirstImageGallery) {
            pagerView.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    private val pagerView: ViewPager2
        get() = binding.galleryOverlayViewPager

    private fun showNextSlide() {
        val pagerSize = adapter?.itemCount ?: return
        if (pagerView.currentItem < pagerSize) {
            // Moving onto the trailing copy is allowed. The page callback then moves to the real
            // first slide.
            pagerView.currentItem = pagerView.currentItem + 1
        }
    }

    private fun showPreviousSlide() {
        if (pagerView.currentItem > 0) {
            pagerView.currentItem = pagerView.currentItem - 1
        }
    }

    private fun subscribeToViewModelActions() {
        viewModel.actions()
            .subscribe(::handleViewModelActions, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToSlideModels() {
        viewModel.slideModels()
            .subscribe(::handleSlideViewModelsChange, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToVisibility() {
        viewModel.visibility()
            .subscribe(
                { binding.visibilityLayout = it },
                Timber::e
            ).addTo(disposables)
    }

    private fun handleViewModelActions(action: ImageGalleryFullscreenViewModelAction) {
        when (action) {
            is Close -> finishWithResult(action)
            is MoveSelection -> handleNavigationAction(action)
        }
    }

    private fun finishWithResult(it: Close) {
        // The index comes from the Close action, not from the pager's current item.
        val result = Intent().putExtra("image_gallery_result", ImageGalleryResult(it.currentIndex))
        setResult(RESULT_OK, result)
        finish()
    }

    private fun handleNavigationAction(action: MoveSelection) {
        when (action.direction) {
            ImageGalleryFullscreenViewModel.Direction.LEFT -> showPreviousSlide()
            ImageGalleryFullscreenViewModel.Direction.RIGHT -> showNextSlide()
        }
    }

    private fun handleSlideViewModelsChange(slides: List<BaseSlide>) {
        if (slides.isEmpty()) {
            return
        }

        // If there is only one slide, skip adding scroll-around support slides
        val scroll = slides.size != 1

        // A, B, C becomes C, A, B, C, A, so swiping past either end shows the neighbouring slide
        // from the other end.
        val newAdapterSlides = if (scroll) {
            slides.toMutableList().apply {
                add(0, slides.last())
                add(slides.first())
            }
        } else {
            slides
        }

        // Each emitted list builds a new adapter that replaces the previous one on the pager.
        adapter = ImageGalleryAdapter(slidePresenter, newAdapterSlides, overlayViewModel).apply {
            pagerView.adapter = this
        }

        if (scroll) {
            // The stored position counts real slides only, so 1 is added to step past the leading
            // copy; position 0 opens item 1.
            pagerView.setCurrentItem(viewModel.getPosition() + 1, false)
        }
    }
}
