/*
 * Tells DiffUtil which old and new items are the same entry: bites match by article id, ad
 * wrappers match by widget id, and any two fastlane end models match. Items of different kinds
 * never match. Contents always count as equal, so DiffUtil reports no change for a matched item.
 */
package cydevo

import androidx.recyclerview.widget.DiffUtil
import lorrono.ad.view.AdViewModelWrapper
import app.oblenix.BiteControlsPresenter
import app.fastlane.FastlaneViewModel
import cydevo.presenter.DialogCallback

class CydeVoDiffCallback : DiffUtil.ItemCallback<DialogCallback>() {
    override fun areContentsTheSame(oldItem: DialogCallback, newItem: DialogCallback): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: DialogCallback, newItem: DialogCallback): Boolean {
        return when {
            oldItem is BiteControlsPresenter && newItem is BiteControlsPresenter -> oldItem.model.articleId == newItem.model.articleId
            oldItem is FastlaneViewModel && newItem is FastlaneViewModel -> true
            oldItem is AdViewModelWrapper && newItem is AdViewModelWrapper -> oldItem.adViewModel.widgetId == newItem.adViewModel.widgetId
            else -> false
        }
    }
}
