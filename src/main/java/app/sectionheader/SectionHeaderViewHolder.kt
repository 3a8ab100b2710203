package app.sectionheader

import androidx.annotation.ColorInt
import app.databinding.VideoPlaylistTitleBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.ActionType
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.Appearance
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.SectionType

/**
 * ViewHolder displaying a [SectionHeaderModel].
 *
 * @param binding Generated view binding instance.
 */
class SectionHeaderViewHolder(
    private val binding: VideoPlaylistTitleBinding,
) : WidgetViewHolder(binding.root) {
    /**
     * Binds properties of a [SectionHeaderModel] to the section header view.
     *
     * @param viewModel ViewModel containing the section header data.
     */
    override fun bind(viewModel: WidgetController) {
        // The cast assumes this holder is only bound with a SectionHeaderViewModel; any other
        // controller throws ClassCastException here.
        this.viewModel = viewModel as SectionHeaderViewModel
        val layout = viewModel.layout
        bindLayout(layout)

        // Title and CTA listeners are set or cleared on every bind so a recycled holder never
        // keeps click handlers from a clickable header it showed before.
        if (layout.isClickable) {
            binding.sectionHeader.setOnCtaButtonTextClickListener { viewModel.emitCtaTextClick() }
            binding.sectionHeader.setOnTitleClickListener { viewModel.emitTitleClick() }
        } else {
            binding.sectionHeader.setOnCtaButtonTextClickListener(null)
            binding.sectionHeader.setOnTitleClickListener(null)
        }
        // The logo listener is attached regardless of clickability, so logo clicks emit an event
        // even when the header has no link.
        binding.sectionHeader.setOnLogoClickListenerWithThrottling { viewModel.emitLogoClick() }
    }

    /**
     * Binds data of the provided [Layout] to the views of the section header.
     *
     * @param layout Layout data class which contains all information necessary to layout the section header.
     */
    private fun bindLayout(layout: Layout) = with(binding.sectionHeader) {
        // Every property is reassigned on each bind, including nulls, so recycled views do not
        // show stale text or logos.
        setActionType(layout.actionType)
        setAppearance(layout.appearance)
        setBorderColor(layout.borderColor)
        setCtaButtonText(layout.ctaButtonText)
        setLogo(layout.logoUrl)
        setTitle(layout.title)
        setType(layout.type)
    }

    /**
     * [SectionHeaderViewModel] of the view holder. Gets set when calling [bind].
     */
    override lateinit var viewModel: SectionHeaderViewModel

    /**
     * Data class which contains all information necessary by the section header view to layout.
     *
     * @property actionType Type of action to show.
     * @property appearance Section header appearance type.
     * @property borderColor Border color the section header use.
     * @property ctaButtonText Text of the CTA button or null if there is no CTA button.
     * @property isClickable True if section is clickable or false if not.
     * @property logoUrl URL of the logo to load or null.
     * @property title Section header title.
     * @property type Section header type.
     */
    data class Layout(
        val actionType: ActionType,
        val appearance: Appearance,
        @ColorInt val borderColor: Int,
        val ctaButtonText: String?,
        val isClickable: Boolean,
        val logoUrl: String?,
        val title: String,
        val type: SectionType,
    )
}
