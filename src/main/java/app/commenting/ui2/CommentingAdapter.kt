/*
 * Shows a mixed list of comments and ad items, choosing the holder kind from the item's class.
 * getItemViewType returns a layout resource id, onCreateViewHolder turns that id back into an
 * AdViewHolder or CommentViewHolder, and onBindViewHolder casts the item to the matching model. Ad
 * views are created once per widget id and kept in a map, so a later bind for the same id moves
 * the existing view into the new holder. Attach, detach and recycle events are forwarded to the
 * holder hooks, and cancelCommentJobs runs the recycle hook on every comment holder created.
 */
package app.commenting.ui2

import ad.layout.LorronoAdView
import ads.AdViewHolder
import ads.LorronoAdItem as CommentingLorronoAdViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.commenting2.CommentViewHolder
import app.commenting2.CommentViewModel
import app.databinding2.FrameBinding as CommentingAdViewHolderBinding
import app.databinding2.FrameLayoutBindingBase as CommentingCommentViewHolderBinding
import app.modules.WidgetType
import app.widgets.WidgetViewFactory
import ch.blick.news.fr.R
import commenting.Syncable

class CommentingAdapter(
    private val widgetViewFactory: WidgetViewFactory,
) : ListAdapter<Syncable, BaseCommentingViewHolder>(CommentingDiffCallback()) {
    /**
     * Every created comment holder is appended and none is removed, so cancelCommentJobs reaches
     * holders on screen as well as idle ones.
     */
    private val commentHolders = mutableListOf<CommentViewHolder>()
    /**
     * Keyed by the ad model's widgetId; adViews and registeredAds both return this same map
     * object.
     */
    private val adViewsById = mutableMapOf<String, LorronoAdView>()

    val adViews: Map<String, LorronoAdView>
        get() = adViewsById

    /**
     * The cache itself: the list drops the views of ads it will show anew.
     */
    val registeredAds: MutableMap<String, LorronoAdView>
        get() = adViewsById

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCommentingViewHolder {
        return when (viewType) {
            R.layout.commenting_ad_view_holder -> createAdViewHolder(parent)
            R.layout.commenting_comment_view_holder -> createCommentViewHolder(parent)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: BaseCommentingViewHolder, position: Int) {
        // Holders of any other class are left unbound; the casts rely on getItemViewType having
        // paired each item class with its holder.
        when (holder) {
            is CommentViewHolder -> holder.bind(viewModel = getItem(position) as CommentViewModel)
            is AdViewHolder -> {
                val adItem = getItem(position) as CommentingLorronoAdViewModel
                val adModel = adItem.lorronoAdViewModel
                // A cache hit reuses the view without binding it again, so a changed ad model
                // under an already cached widgetId does not reach the view.
                val lorronoAdView = adViewsById[adModel.widgetId]
                    ?: (widgetViewFactory.create(
                        context = holder.getAdContainer().context,
                        parent = holder.getAdContainer(),
                        widgetType = WidgetType.LORRONO_AD,
                    ) as LorronoAdView).also {
                        adViewsById[adModel.widgetId] = it
                        it.bind(adModel)
                    }

                // A cached ad view may still be attached to a previous holder's container
                lorronoAdView.itemView.parent
                    .let { it as? ViewGroup }
                    ?.removeAllViews()

                holder.bindAd(lorronoAdView)
                holder.viewModel = adItem
            }
        }
    }

    private fun createAdViewHolder(parent: ViewGroup): AdViewHolder {
        val dbViewAd = CommentingAdViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdViewHolder(dbViewAd)
    }

    private fun createCommentViewHolder(parent: ViewGroup): CommentViewHolder {
        val dbViewComment = CommentingCommentViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(dbViewComment).also { commentHolders.add(it) }
    }

    override fun onViewAttachedToWindow(holder: BaseCommentingViewHolder) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseCommentingViewHolder) {
        holder.onDetached()
    }

    override fun onViewRecycled(holder: BaseCommentingViewHolder) {
        holder.onRecycled()
    }

    fun cancelCommentJobs() {
        commentHolders.forEach(CommentViewHolder::onRecycled)
    }

    override fun getItemViewType(position: Int): Int {
        // Both this method and onCreateViewHolder throw IllegalArgumentException for any Syncable
        // that is neither an ad item nor a comment model.
        return when (getItem(position)) {
            is CommentingLorronoAdViewModel -> R.layout.commenting_ad_view_holder
            is CommentViewModel -> R.layout.commenting_comment_view_holder
            else -> throw IllegalArgumentException()
        }
    }

    class CommentingDiffCallback : DiffUtil.ItemCallback<Syncable>() {
        /**
         * DiffUtil only asks this for pairs that areItemsTheSame already matched through tryMerge.
         */
        override fun areContentsTheSame(oldItem: Syncable, newItem: Syncable): Boolean {
            return oldItem.isCompatibleWith(newItem)
        }

        override fun areItemsTheSame(oldItem: Syncable, newItem: Syncable): Boolean {
            return oldItem.tryMerge(newItem)
        }
    }
}
