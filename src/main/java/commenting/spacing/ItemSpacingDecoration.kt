/*
 * Builds a RecyclerView item decoration that spaces comment list items with two pixel margins read
 * from dimension resources. Both margins are resolved lazily on first use and then reused for
 * every item, so the provider is queried at most once per margin for each instance.
 */
package commenting.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.orZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import comment.create.CommentCreateView

internal class ItemSpacingDecoration(
    private val resourcesProvider: ResourceProvider
) {

    private val createCommentBottom: Int by lazy(
        initializer = ::computeCreateCommentBottom
    )
    private val defaultVerticalMargin: Int by lazy(
        initializer = ::computeDefaultVerticalMargin
    )

    @JvmName("readCreateCommentBottom") private fun getCreateCommentBottom(): Int = createCommentBottom

    @JvmName("readDefaultVerticalMargin") private fun getDefaultVerticalMargin(): Int = defaultVerticalMargin

    fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object: RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val viewHolder: RecyclerView.ViewHolder? =
                    parent.getChildViewHolder(view)

                // A CommentCreateView holder gets the default margin above it and its own bottom
                // margin below; every other item gets only the default bottom margin, so two
                // ordinary neighbours are separated by one default margin.
                if (viewHolder is CommentCreateView) {
                    outRect.top = getDefaultVerticalMargin()
                    outRect.bottom = getCreateCommentBottom()
                } else {
                    outRect.bottom = getDefaultVerticalMargin()
                }
            }
        }
    }

    fun computeCreateCommentBottom(): Int {
        return resourcesProvider.getDimensionPixels(R.dimen.commenting_item_vertical_margin_create_comment_bottom)
            .orZero()
    }

    fun computeDefaultVerticalMargin(): Int {
        return resourcesProvider.getDimensionPixels(R.dimen.commenting_item_vertical_margin_default)
            .orZero()
    }
}
