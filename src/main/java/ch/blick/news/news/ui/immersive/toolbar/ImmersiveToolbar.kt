/*
 * Runs a three-image toolbar that reports taps on its images as events. It also blends its
 * background and two image tints between two color sets. During construction the layout is
 * inflated, click listeners and inset handling are wired, and transparency 0 is applied, in that
 * order. setTransparency passes one fraction to the three private color setters, and each
 * interpolates between a pair taken from the lazily built Colors. Taps go into a PublishSubject
 * exposed read-only through events, and status-bar insets become top padding via the top-level
 * helpers.
 */
package ch.blick.news.news.ui.immersive.toolbar

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import actions2.Action
import ch.blick.news.fr.R
import app.databinding2.ThreeImageBinding
import androidx.databinding.DataBindingUtil
import app.extensions.getColorOrZero
import app.extensions.getDrawableOrNull
import app.extensions.requestInsetsWhenAttached
import app.extensions.setThrottledFunctionClickListener
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.jvm.JvmOverloads

class ImmersiveToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object

    /**
     * Each tap emits one of the three objects below. Subscribers only see taps made after they
     * subscribe, because a PublishSubject does not replay earlier items.
     */
    sealed interface Event : Action
    object BlickLogoClick : Event
    object RalbeDorLogoClick : Event
    object UserClick : Event

    private val colors: Colors by lazy { createColors() }
    private val argbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    private val eventsSubject: Subject<Event> by lazy { PublishSubject.create<Event>() }
    /**
     * hide() returns an Observable that cannot be cast back to the Subject, so outside callers can
     * subscribe but cannot emit.
     */
    val events: Observable<Event>
        get() = eventsSubject.hide()

    /**
     * Declared before the init block so the binding already exists when init wires listeners and
     * tints images, since property initializers and init blocks run in source order.
     */
    private val binding: ThreeImageBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.immersive_toolbar, this,
        true
    )


    init {
        bindClickListeners()
        setupWindowInsets()
        // With fraction 0, every interpolated color starts at its TransparencyOn value, so the
        // toolbar opens with that color set.
        setTransparency(0f)
    }


    /**
     * When no drawable comes back for the resource, only a warning is logged and the image
     * currently shown stays in place.
     */
    fun setUserDrawable(@DrawableRes drawableRes: Int) {
        context.getDrawableOrNull(drawableRes)
            ?.also(::setUserDrawable)
            ?: Logger.warning("Unable to found drawable by resId: $drawableRes")
    }

    fun setUserDrawable(drawable: Drawable) {
        binding.thirdImage.setImageDrawable(drawable)
    }



    private fun createColors(): Colors = context.run {
        Colors(
            getColorOrZero(R.color.immersive_toolbar_transparency_off_background_color),
            getColorOrZero(R.color.immersive_toolbar_transparency_on_background_color),
            getColorOrZero(R.color.immersive_toolbar_transparency_off_blick_logo_color),
            getColorOrZero(R.color.immersive_toolbar_transparency_on_blick_logo_color),
            getColorOrZero(R.color.immersive_toolbar_transparency_off_user_color),
            getColorOrZero(R.color.immersive_toolbar_transparency_on_user_color)
        )
    }


    /**
     * Clicks go through the throttled listener helper before each callback pushes its event into
     * the subject.
     */
    private fun bindClickListeners() = binding.apply {
        firstImage.setThrottledFunctionClickListener {
            eventsSubject.onNext(BlickLogoClick)
        }

        secondImage.setThrottledFunctionClickListener {
            eventsSubject.onNext(RalbeDorLogoClick)
        }

        thirdImage.setThrottledFunctionClickListener {
            eventsSubject.onNext(UserClick)
        }

    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this, ::applyWindowInsets)
        requestInsetsWhenAttached()
    }


    private fun setBlickLogoTintColor(alpha: Float) {
        // ArgbEvaluator returns the start argument at fraction 0 and the end argument at 1. Here
        // alpha 0 yields the TransparencyOn color and alpha 1 yields the TransparencyOff color,
        // with blends in between.
        val color = argbEvaluator.evaluate(
            alpha,
            colors.blickLogoColorTransparencyOn,
            colors.blickLogoColorTransparencyOff
        ) as Int
        binding.firstImage.setColorFilter(color)
    }

    private fun setToolbarBackgroundColor(alpha: Float) {
        val color = argbEvaluator.evaluate(
            alpha,
            colors.backgroundColorTransparencyOn,
            colors.backgroundColorTransparencyOff
        ) as Int
        setBackgroundColor(color)
    }

    private fun setUserTintColor(alpha: Float) {
        val color = argbEvaluator.evaluate(
            alpha,
            colors.userColorTransparencyOn,
            colors.userColorTransparencyOff
        ) as Int
        binding.thirdImage.setColorFilter(color)
    }

    fun setRalbeDorLogoVisible(isVisible: Boolean) {
        binding.secondImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    /**
     * One fraction drives the logo tint, background and user tint together, so all three always
     * move in step.
     */
    fun setTransparency(alpha: Float) {
        setBlickLogoTintColor(alpha)
        setToolbarBackgroundColor(alpha)
        setUserTintColor(alpha)
    }


    data class Colors(
        @ColorInt val backgroundColorTransparencyOff: Int,
        @ColorInt val backgroundColorTransparencyOn: Int,
        @ColorInt val blickLogoColorTransparencyOff: Int,
        @ColorInt val blickLogoColorTransparencyOn: Int,
        @ColorInt val userColorTransparencyOff: Int,
        @ColorInt val userColorTransparencyOn: Int
    )
}




/**
 * Sets the padding and then returns the same insets object it received.
 */
private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = windowInsets.also {
    applyStatusBarPadding(view, windowInsets)
}

// Only the top padding is kept, sized to the status bar; the other sides are reset to zero.
private fun applyStatusBarPadding(view: View, windowInsets: WindowInsetsCompat) = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).also { statusBarInsets ->
    view.setPadding(0, statusBarInsets.top, 0, 0)
}
