package app.databinding3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView
import ch.blick.news.fr.R

/**
 * The views of the recommendations carousel layout (recommendations_view), which merges into its
 * parent: header with arrows, close button and the list.
 */
class RecommendationsViewBinding private constructor(
    val root: View,
    val recommendationsSectionHeaderView: SectionHeaderView,
    val recommendationsCloseButton: ImageButton,
    val recommendationsRecyclerView: RecyclerView,
) {
    companion object {
        /**
         * The layout's root is a merge tag, so it is always inflated into [parent].
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): RecommendationsViewBinding {
            require(attachToParent) { "recommendations_view merges into its parent and must be attached." }
            inflater.inflate(R.layout.recommendations_view, parent, true)
            return RecommendationsViewBinding(
                parent,
                parent.requireViewById<SectionHeaderView>(R.id.recommendations_section_header_view),
                parent.requireViewById<ImageButton>(R.id.recommendations_close_button),
                parent.requireViewById<RecyclerView>(R.id.recommendations_recycler_view),
            )
        }
    }
}
