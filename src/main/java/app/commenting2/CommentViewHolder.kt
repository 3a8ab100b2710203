/*
 * Wraps a frame container and inflates a CommentView into it, at full width and centered. The
 * comment view is declared lazy, but init forces its creation at construction because init adds
 * its item view to the container. bind, clear and onRecycled all delegate to that same CommentView
 * instance.
 */
package app.commenting2

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding2.CommentItemBindingBase
import app.databinding2.FrameLayoutBindingBase
import app.commenting.ui2.BaseCommentingViewHolder as BaseViewHolder

class CommentViewHolder(private val binding: FrameLayoutBindingBase) : BaseViewHolder(binding.root) {
    val commentView: CommentView by lazy { createCommentBinding() }

    init {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        binding.container.addView(commentView.itemView, params)
    }

    private fun createCommentBinding(): CommentView {
        return inflateCommentBinding().run { CommentView(this) }
    }

    private fun inflateCommentBinding(): CommentItemBindingBase {
        // Passing false keeps the inflated view detached, so init can attach it with its own
        // layout params.
        return CommentItemBindingBase.inflate(
            LayoutInflater.from(binding.root.context),
            binding.container,
            false
        )
    }

    override fun onRecycled() {
        commentView.release()
    }

    fun bind(viewModel: CommentViewModel) {
        commentView.bindViewModel(viewModel)
    }

    fun clear() {
        commentView.clear()
    }

}
