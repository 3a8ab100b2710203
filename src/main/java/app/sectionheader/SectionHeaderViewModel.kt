package app.sectionheader

import androidx.annotation.ColorRes
import app.article.SectionHeaderModel
import app.net.target.Link
import app.resources.ResourceProvider
import app.sectionheader.SectionHeaderViewHolder.Layout
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.ActionType
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.Appearance
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView.SectionType

/**
 * ViewModel used by section headers.
 *
 * @property model Model containing the section header data.
 * @property resourcesProvider An instance of [ResourceProvider] used internally to load resources.
 */
class SectionHeaderViewModel(
    override val model: SectionHeaderModel,
    private val resourcesProvider: ResourceProvider,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * Layout data class which contains all information necessary to layout the section header.
     */
    val layout: Layout by lazy { createLayout(model) }

    /**
     * Link of the partner logo to show.
     */
    val logoImage: Link? get() = model.partnerLogo?.link

    /**
     * Creates a new [Layout] instance from the provided [model].
     *
     * @param model Model for which to create the layout.
     * @return New [Layout] instance containing the formatted data.
     */
    private fun createLayout(model: SectionHeaderModel): Layout {
        // Computed once and reused for both the action type and clickability, keeping the CTA
        // display and click handling in agreement.
        val hasCtaButton = hasCtaButton(model)
        return Layout(
            actionType = resolveActionType(hasCtaButton),
            appearance = resolveAppearance(model),
            borderColor = resolveBorderColor(model),
            ctaButtonText = resolveCtaText(model),
            isClickable = hasCtaButton,
            logoUrl = resolveLogoUrl(model),
            title = resolveTitle(model),
            type = resolveType(model),
        )
    }

    /**
     * Resolves the [ActionType] of the section header from the provided [hasCtaButton] information.
     *
     * @param hasCtaButton True if the section header has a CTA button or not, which means that it is clickable.
     * @return Resolved [ActionType] or [ActionType.TEXT] as section header contains interactive elements or
     *         [ActionType.NONE] if section header does not contain any interactive elements.
     */
    fun resolveActionType(hasCtaButton: Boolean): ActionType {
        // Only a present link makes the header interactive; without it the view shows no action.
        return when(hasCtaButton) {
            true -> ActionType.TEXT
            false -> ActionType.NONE
        }
    }

    /**
     * Resolves the [Appearance] from the provided [model].
     *
     * @param model Model containing the appearance to resolve.
     * @return Resolved [Appearance] or [DEFAULT_VARIANT] if not available.
     */
    fun resolveAppearance(model: SectionHeaderModel): Appearance = model.appearance ?: DEFAULT_VARIANT

    /**
     * Resolves the border color from the provided [model].
     *
     * @param model Model containing the border color to resolve.
     * @return Resolved color value, the value of [DEFAULT_COLOR] if not available, or 0 if neither resolves.
     */
    fun resolveBorderColor(model: SectionHeaderModel): Int {
        // Fallback chain: the hex color from the model, then the default color resource, then 0
        // when neither resolves.
        return model.borderColorHex?.let { resourcesProvider.getColor(it) } ?: resourcesProvider.getColorRes(DEFAULT_COLOR) ?: 0
    }

    /**
     * Resolves the text of the CTA button.
     *
     * @param model Model containing the CTA button text to resolve.
     * @return Resolved CTA button text, translated default or null if CTA button is not available.
     */
    fun resolveCtaText(model: SectionHeaderModel): String? {
        // Returns null whenever the model has no link, even if ctaText is set, because the CTA
        // only exists for linked headers.
        return when (hasCtaButton(model)) {
            // A blank or missing CTA text falls back to the localized default, so a header with a
            // link always shows some CTA label.
            true -> model.ctaText?.ifBlank { null } ?: resourcesProvider.getString(ch.blick.news.fr.R.string.section_header_view_all)
            false -> null
        }
    }

    /**
     * Resolves the logo URL from the provided [model].
     *
     * @param model Model containing the logo URL to resolve.
     * @return Resolved logo URL or null if not available.
     */
    fun resolveLogoUrl(model: SectionHeaderModel): String? = model.partnerLogo?.imageUrl?.toString()

    /**
     * Resolves the [SectionType] from the provided [model].
     *
     * @param model Model containing the section header type to resolve.
     * @return Resolved [SectionType] or [DEFAULT_TYPE] if not available.
     */
    fun resolveType(model: SectionHeaderModel): SectionType = model.type ?: DEFAULT_TYPE

    /**
     * Resolves the section header title from the provided [model].
     *
     * @param model Model containing the section header title to resolve.
     * @return Section header title.
     */
    fun resolveTitle(model: SectionHeaderModel): String = model.title

    /**
     * Checks if the [model] contains a CTA button.
     *
     * @param model Model which should contain the CTA button.
     * @return True if section header contains a CTA button or false if not.
     */
    fun hasCtaButton(model: SectionHeaderModel): Boolean = model.link != null

    /**
     * Emits the event for a click on the CTA button text.
     */
    fun emitCtaTextClick() {
        // Each click handler wraps this view model in a different event type, so subscribers tell
        // clicks apart by event class.
        widgetEventSubject.onNext(LinkEvent(this))
    }

    /**
     * Emits the event for a click on the logo.
     */
    fun emitLogoClick() {
        widgetEventSubject.onNext(SectionTeaserEvent(this))
    }

    /**
     * Emits the event for a click on the title.
     */
    fun emitTitleClick() {
        widgetEventSubject.onNext(PageLinkEvent(this))
    }

    /**
     * Defaults used when the model leaves appearance, border color or type unset.
     */
    companion object {

        /**
         * Default variant to use.
         */
        private val DEFAULT_VARIANT: Appearance = Appearance.LIGHT

        /**
         * Default color to use.
         */
        @ColorRes private val DEFAULT_COLOR: Int = ch.blick.news.fr.R.color.color_primary

        /**
         * Default header type.
         */
        private val DEFAULT_TYPE: SectionType = SectionType.SECTION
    }
}
