package app.widget.ui

import androidx.recyclerview.widget.DiffUtil
import app.bite.BiteViewModel

/**
 * Bites are the same item when they belong to the same article; their content is the same when
 * the whole bite model is equal.
 */
class CommentDiffCallback : DiffUtil.ItemCallback<BiteViewModel>() {
    override fun areItemsTheSame(oldItem: BiteViewModel, newItem: BiteViewModel): Boolean {
        return oldItem.model.articleId == newItem.model.articleId
    }

    override fun areContentsTheSame(oldItem: BiteViewModel, newItem: BiteViewModel): Boolean {
        return oldItem.model == newItem.model
    }
}
