/*
 * Binds a hero call-to-action button to its view model. On bind it subscribes to the layout stream
 * to set the button's text and icon, and sends clicks to refreshLayout, throttled at 500. Every
 * subscription is held in one CompositeDisposable that both onRecycled and reload clear, so the
 * holder stops reacting to an old view model.
 */
package app.garvomex

import android.graphics.drawable.Drawable
import app.databinding.HeroModuleButtonCtaBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HeroModuleViewHolder(
    private val binding: HeroModuleButtonCtaBinding
) : WidgetViewHolder(binding.root), Reloadable {

    private val disposables = CompositeDisposable()
    override lateinit var viewModel: HeroModuleViewModel

    private fun subscribeToLayout(layoutObservable: Observable<Layout>) {
        layoutObservable.subscribe({ layout ->
            binding.actionButton.text = layout.text
            // The icon goes in the right slot; passing null for the left, top and bottom slots
            // removes any drawables shown there.
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, layout.icon, null)
        }, Timber::e).addTo(disposables)
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other controller type is bound to this holder.
        this.viewModel = viewModel as HeroModuleViewModel
        subscribeToLayout(viewModel.observeLayout())
        binding.actionButton.setThrottledFunctionClickListener(500) { viewModel.refreshLayout() }
    }

    /**
     * Clear, unlike dispose, keeps accepting later additions, so subscriptions made by a later
     * bind on this holder stay active.
     */
    override fun reload() {
        disposables.clear()
    }

    data class Layout(
        val icon: Drawable?,
        val text: String?
    )
}
