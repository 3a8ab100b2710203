/*
 * Shows a RecyclerView list of DialogCallback items of three kinds in matching view holders: bite
 * presenters, a fastlane end model and ad wrappers. getItemViewType maps each item's class to a
 * layout id. onCreateViewHolder turns that id back into a holder, and onBindViewHolder casts the
 * item to the same class. Attach, detach and recycle callbacks are passed on to the holders. Ad
 * widget views are cached by widget id and reused across holders. release empties that cache and
 * reloads every bite and ad container view created so far.
 */
package cydevo

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import lorrono.ad.view.AdContainer
import lorrono.ad.view.AdViewModelWrapper
import app.oblenix.BiteControlsPresenter
import app.oblenix.BiteView
import app.fastlane.FastlaneEndView
import app.fastlane.FastlaneViewModel
import app.modules.WidgetType
import app.widget4.Reloadable
import app.widgets.WidgetViewFactory
import ad.layout.LorronoAdView as AdWidgetView
import cydevo.presenter.DialogCallback
import ch.blick.news.fr.R

class CydeVoAdapter(
    private val widgetViewFactory: WidgetViewFactory
) : ListAdapter<DialogCallback, CydeVoViewHolder>(CydeVoDiffCallback()) {

    /**
     * Bite and ad container views built by this adapter, kept so release can reload them; end
     * views are never added here.
     */
    private val views = mutableListOf<Reloadable>()
    /**
     * Ad widget views keyed by widget id, so one ad keeps the same view even when it is rebound to
     * a different holder.
     */
    private val adViews = mutableMapOf<String, AdWidgetView>()

    private fun createBiteViewHolder(context: Context): BiteViewHolder {
        return BiteView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }.let {
            BiteViewHolder(it)
        }
    }

    private fun createEndViewHolder(context: Context): EndViewHolder {
        return FastlaneEndView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }.let {
            EndViewHolder(it)
        }
    }

    private fun createAdViewHolder(context: Context): AdViewHolder {
        return AdContainer(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }.let {
            AdViewHolder(it)
        }
    }

    /**
     * These casts depend on getItemViewType having chosen the holder type from the class of the
     * same item.
     */
    override fun onBindViewHolder(holder: CydeVoViewHolder, position: Int) {
        when (holder) {
            is BiteViewHolder -> {
                val model = getItem(position) as BiteControlsPresenter
                holder.view.setViewModel(model)
            }
            is EndViewHolder -> {
                val model = getItem(position) as FastlaneViewModel
                holder.view.setViewModel(model)
            }
            is AdViewHolder -> {
                val adViewModel = (getItem(position) as AdViewModelWrapper).adViewModel
                // Only the first bind of a widget id creates, stores and binds an ad view; later
                // binds for that id reuse it without binding it again.
                val view = adViews.getOrPut(adViewModel.widgetId) {
                    val adView = widgetViewFactory.create(holder.view.context, holder.view, widgetType = WidgetType.LORRONO_AD) as AdWidgetView
                    adViews[adViewModel.widgetId] = adView

                    adView.bind(adViewModel)

                    adView
                }

                (view.itemView.parent as? ViewGroup)?.removeAllViews()

                holder.view.setLorronoAdView(view)
                holder.view.setViewModel(getItem(position) as AdViewModelWrapper)
            }
        }
    }

    /**
     * Layout ids serve only as distinct view type keys here; each view is built in code, not
     * inflated from the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CydeVoViewHolder {
        return when (viewType) {
            R.layout.bites_fastlane_bite_view -> {
                createBiteViewHolder(parent.context).also { views.add(it.view) }
            }
            R.layout.bites_fastlane_end_view -> {
                createEndViewHolder(parent.context)
            }
            R.layout.bites_fastlane_lorrono_ad_view -> {
                createAdViewHolder(parent.context).also { views.add(it.view) }
            }
            else -> {
                throw UnsupportedViewTypeException("Unable to create a view holder for the view type: $viewType")
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CydeVoViewHolder) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: CydeVoViewHolder) {
        holder.onDetached()
    }

    override fun onViewRecycled(holder: CydeVoViewHolder) {
        holder.onRecycled()
    }

    /**
     * Clears the ad cache, reloads each tracked view and then forgets them; the adapter's item
     * list is left unchanged.
     */
    fun release() {
        adViews.clear()
        views.forEach {
            it.reload()
        }
        views.clear()
    }

    /**
     * An item of any other class fails here with UnsupportedViewTypeException, before any holder
     * is created for it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is BiteControlsPresenter -> R.layout.bites_fastlane_bite_view
            is FastlaneViewModel -> R.layout.bites_fastlane_end_view
            is AdViewModelWrapper -> R.layout.bites_fastlane_lorrono_ad_view
            else -> throw UnsupportedViewTypeException("Unable to provide a view type for ${getItem(position).javaClass.simpleName}")
        }
    }

    class UnsupportedViewTypeException(message: String) : Exception(message)
}
