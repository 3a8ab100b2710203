/*
 * Drives a welcome ad slot in a widget list. bind subscribes to the view model's action stream,
 * then asks the view model to publish its state. A ShowAction grows the frame container to the
 * requested height and then hands it to AdsManager.showSydaNo. A CollapseAction shrinks it to zero
 * and empties it. The ad's scroll callbacks call back into the view model, which can emit a
 * CollapseAction, so control loops between holder and view model.
 */
package app.showaction

import android.animation.ValueAnimator
import app.ads.LorronoAds as AdsManager
import app.banner.scroll.ScrollCallback
import app.databinding.AdWelcomeBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The binding's only view is the container the welcome ad is put in. */
private val AdWelcomeBinding.adWelcomeFrameContainer get() = frameLayout

class AdWelcomeViewHolder(
  private val binding: AdWelcomeBinding
) : WidgetViewHolder(
  binding.root
), Reloadable {

  companion object {}

  override lateinit var viewModel: AdWelcomeViewModel
  private val disposables = CompositeDisposable()

  override fun bind(viewModel: WidgetController) {
    this.viewModel = viewModel as AdWelcomeViewModel
    // Dropping the earlier subscription first keeps a rebound holder from still reacting to the
    // view model it was bound to before.
    disposables.clear()
    observeActions(this.viewModel.observeActions())
    // This must come after the subscription: actions come from a PublishSubject with no replay, so
    // a ShowAction published before subscribing would be lost.
    this.viewModel.publishCurrentState()
  }

  override fun reload() {
    // After this no actions reach the holder until the next bind subscribes again.
    disposables.clear()
  }

  private fun handleViewModelAction(action: AdWelcomeViewModelAction) {
    when (action) {
      is CollapseAction -> {
        collapseContainer()
      }

      is ShowAction -> {
        showAd(
          action.category,
          action.height,
          action.pageType,
          action.placement
        )
      }
    }
  }

  private fun collapseContainer() {
    val container = binding.adWelcomeFrameContainer
    // Starts from the measured height, so a container that was never measured animates from 0 to
    // 0.
    val animator = ValueAnimator.ofFloat(container.measuredHeight.toFloat(), 0F)
    animator.addUpdateListener { animation ->
      container.layoutParams.height = (animation.animatedValue as Float).toInt()
      container.requestLayout()
      // Runs on the final frame, when the fraction reaches 1; only then are the ad views removed
      // and the view model notified.
      if (animation.animatedFraction == 1F) {
        container.removeAllViews()
        viewModel.notifyAdClicked()
      }
    }
    animator.duration = 300
    animator.start()
  }

  private fun animateExpand(onAnimationEnd: () -> Unit, targetHeight: Int) {
    val container = binding.adWelcomeFrameContainer
    val animator = ValueAnimator.ofFloat(0F, targetHeight.toFloat())
    animator.addUpdateListener { animation ->
      container.layoutParams.height = (animation.animatedValue as Float).toInt()
      container.requestLayout()
      if (animation.animatedFraction == 1F) {
        onAnimationEnd()
      }
    }
    animator.duration = 300
    animator.start()
  }

  private fun showAd(category: String, heightSize: Int, pageType: String, placement: String) {
    timber.log.Timber.d("Show welcome ad category=$category, height=$heightSize, pageType=$pageType, placement=$placement")
    // The ad is attached only after the 300 ms expand animation reaches full height.
    animateExpand({
      AdsManager.showSydaNo(
        placementOrAlias = placement,
        category = category,
        pagetype = pageType,
        height = heightSize,
        rootLayout = binding.adWelcomeFrameContainer,
        object : ScrollCallback {
          override fun onExpanded() {
            viewModel.notifyAdDismissed()
          }

          override fun onCollapsed() {
            binding.adWelcomeFrameContainer.clearFocus()
            viewModel.onDismissClicked()
          }
        }
      )
    }, heightSize)
  }

  private fun observeActions(actions: Observable<AdWelcomeViewModelAction>) {
    actions
      .subscribe(
        this::handleViewModelAction,
        (timber.log.Timber)::e
      ).addTo(disposables)
  }
}
