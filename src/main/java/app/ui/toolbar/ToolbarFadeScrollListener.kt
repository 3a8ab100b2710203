package app.ui.toolbar

import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Listener that adjusts the alpha of a toolbar based on how far the RecyclerView content is scrolled.
 *
 * @param transparencyOffThresholdPx The amount in px of scrolled recycler view content that when
 * reached will set the toolbar fully opaque.
 */
abstract class ToolbarFadeScrollListener(
  private val transparencyOffThresholdPx: Int = 300,
) : RecyclerView.OnScrollListener() {
  /**
   * Starts fully transparent and changes only when a scroll produces a different clamped value.
   */
  var lastAlpha: Float = 0f
    private set

  abstract fun onAlphaChanged(alpha: Float)

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Skips horizontal-only or zero-distance callbacks, so alpha is never recomputed for them.
    if (dy == 0) return

    val scrolledPx = computeScrolledPx(recyclerView).toFloat()
    // With the default threshold of 300 px, scrolling 150 px gives a ratio of 0.5 and a clamped
    // alpha of 0.5.
    val offViabilityRatio = (scrolledPx / transparencyOffThresholdPx)
    val newAlpha = MathUtils.clamp(offViabilityRatio, 0f, 1f)

    if (newAlpha != lastAlpha) {
      lastAlpha = newAlpha
      onAlphaChanged(newAlpha)
    }
  }

  private fun computeScrolledPx(recyclerView: RecyclerView): Int {
    // Layout managers other than LinearLayoutManager are treated as unscrolled and give alpha 0.
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0

    // Beyond the first position the threshold counts as fully reached.
    if (layoutManager.findFirstVisibleItemPosition() > 0) {
      return transparencyOffThresholdPx
    }

    val topView = layoutManager.findViewByPosition(0) ?: return 0

    // The top of the first child moves above zero as the list scrolls, so its negated value is the
    // scrolled distance.
    return -topView.top
  }
}
