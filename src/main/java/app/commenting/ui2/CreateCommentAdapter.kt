/*
 * Lists comment-creation presenters, one CommentCreateView per item, and keeps every created view
 * so cancelAll can call refresh on each of them.
 */
package app.commenting.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding2.CreateCommentBinding
import app.ui.nav.Refreshable
import ch.blick.news.fr.R
import comment.create.CommentCreatePresenter
import comment.create.CommentCreateView

class CreateCommentAdapter : ListAdapter<CommentCreatePresenter, CommentCreateView>(CreateCommentDiffCallback()) {

    private val cancellables = mutableListOf<Refreshable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentCreateView {
        val view = CommentCreateView(
            CreateCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
        // Views are added here and never removed, so cancelAll also reaches views that are
        // recycled or off screen.
        cancellables += view

        return view
    }

    override fun onBindViewHolder(holder: CommentCreateView, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: CommentCreateView) {
        // Recycling clears the holder's disposables, but the view stays in cancellables.
        holder.clearDisposables()
    }

    fun cancelAll() {
        cancellables.forEach(Refreshable::refresh)
    }

    override fun getItemViewType(position: Int): Int = R.layout.create_comment

    /**
     * Both checks return false, so DiffUtil treats every submitted list as all removals plus
     * insertions and rebinds each row.
     */
    class CreateCommentDiffCallback : DiffUtil.ItemCallback<CommentCreatePresenter>() {
        override fun areItemsTheSame(
            oldItem: CommentCreatePresenter,
            newItem: CommentCreatePresenter,
        ): Boolean = false

        override fun areContentsTheSame(
            oldItem: CommentCreatePresenter,
            newItem: CommentCreatePresenter,
        ): Boolean = false
    }
}
