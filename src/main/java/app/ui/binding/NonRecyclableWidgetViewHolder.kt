/*
 * Wraps a frame container that hosts one widget view built elsewhere. bind, onStart and onStop
 * forward to the attached view and do nothing while none is attached. attachWidgetView empties the
 * container first, so it never holds two widget views. reload only drops the reference, and the
 * old view stays in the container until the next attach.
 */
package app.ui.binding

import android.view.ViewGroup
import app.databinding2.FrameContainerBaseBinding
import app.onboarding.ui.ScreenViewHolder
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

sealed class NonRecyclableWidgetViewHolder(
    private val binding: FrameContainerBaseBinding
) : ScreenViewHolder(binding.root), Reloadable {

    val container: ViewGroup
        get() = binding.frameContainerLayout

    var widgetView: WidgetViewHolder? = null
        private set

    fun attachWidgetView(widgetView: WidgetViewHolder) {
        container.removeAllViews()
        this.widgetView = widgetView
        container.addView(widgetView.itemView)
    }

    override fun bind(viewModel: WidgetController) {
        widgetView?.bind(viewModel)
    }

    override fun onStart() {
        widgetView?.onStart()
    }

    override fun onStop() {
        widgetView?.onStop()
    }

    override fun onRecycled() {}

    override fun reload() {
        widgetView = null
    }
}
