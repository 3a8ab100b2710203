/*
 * Extends Material's ExtendedFloatingActionButton so that, once shown, it shrinks after a delay
 * and then animates its background and icon tints to fade colours. A single pendingRunnable field
 * holds whichever step is currently posted on the view, and hide removes it so that no further
 * step runs after the button is hidden. Each step clears the field when it runs, before doing its
 * work.
 */
package ch.blick.news.seldato.ui.customview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet

import ch.blick.news.fr.R
import app.extensions.getColorOrNull

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import kotlin.jvm.JvmOverloads

/**
 * Button that calls [E] three seconds after [D], and five seconds later
 * fades its background and icon colors.
 * */
class VideoCtaButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ExtendedFloatingActionButton(context, attrs) {

    /**
     * The step waiting on the view's message queue, or null when none is pending; each schedule
     * call replaces it.
     */
    private var pendingRunnable: Runnable? = null

    private fun createBackgroundAnimator() : Animator {
        // Colours come from resources, with fixed fallbacks when getColorOrNull returns null.
        val backgroundColorFrom = context.getColorOrNull(R.color.video_cta_button_background_color) ?: Color.WHITE
        val endColor = context.getColorOrNull(R.color.video_cta_button_background_fade_color) ?: Color.TRANSPARENT

        return ValueAnimator.ofArgb(backgroundColorFrom, endColor).apply {
            addUpdateListener { it.updateBackgroundTint() }
        }
    }

    private fun ValueAnimator.updateBackgroundTint() {
        // ofArgb animates packed ARGB ints, so the animated value is an Int on each frame.
        backgroundTintList = ColorStateList.valueOf(animatedValue as Int)
    }

    private fun createIconAnimator() : Animator {
        val iconColorFrom = context.getColorOrNull(R.color.video_cta_button_icon_color) ?: Color.BLACK
        val endColor = context.getColorOrNull(R.color.video_cta_button_icon_fade_color) ?: Color.WHITE

        return ValueAnimator.ofArgb(iconColorFrom, endColor).apply {
            addUpdateListener { it.updateIconTint() }
        }
    }

    private fun ValueAnimator.updateIconTint() {
        setIconTint(ColorStateList.valueOf(animatedValue as Int))
    }

    private fun animateColors() {
        val backgroundAnimator = createBackgroundAnimator()
        val iconAnimator = createIconAnimator()

        // The set's 300 ms duration applies to both animators, which start together.
        AnimatorSet().apply {
            duration = 300L
            play(backgroundAnimator).with(iconAnimator)
            start()
        }
    }

    private fun scheduleFade() {
        // Cleared first so that a later hide doesn't try to remove a runnable that has already
        // run.
        pendingRunnable = Runnable {
            pendingRunnable = null
            animateColors()
        }.apply {
            postDelayed(this, 5000L)
        }
    }

    private fun scheduleCollapse() {
        pendingRunnable = Runnable {
            pendingRunnable = null
            // The fade is scheduled from inside the collapse step, so it starts 5 seconds after
            // the shrink, 8 seconds after show.
            shrink()
            scheduleFade()
        }.apply {
            postDelayed(this, 3000L)
        }
    }

    override fun show() {
        super.show()
        scheduleCollapse()
    }

    /**
     * Removing the callback stops whichever step is pending, so a hidden button neither shrinks
     * nor fades later.
     */
    override fun hide() {
        super.hide()
        pendingRunnable?.let {
            removeCallbacks(it)
        }
        pendingRunnable = null
    }

    companion object
}
