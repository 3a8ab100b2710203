/*
 * Shows BiteViewModel items as BiteViews, each held in a CommentViewHolder, while
 * CommentDiffCallback decides which rows change after a new list is submitted.
 */
package app.widget.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.bite.BiteView
import app.bite.BiteViewModel

class CommentAdapter :
    ListAdapter<BiteViewModel, CommentViewHolder>(CommentDiffCallback()) {
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.view.setViewModel(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        // viewType is unused because every row is a fresh BiteView built from the parent's
        // context.
        return CommentViewHolder(BiteView(parent.context))
    }
}
