/*
 * Builds the contact-info layout from caller-given flags and user details plus one terms-link
 * string read from resources.
 */
package lorlatix

import app.resources.ResourceProvider
import ch.blick.news.fr.R
import contactinfo.LorlaTixInfoFragment

class LorlaTixInfoFactory(
    private val resourcesProvider: ResourceProvider,
) {

    fun createContactInfo(
        isAnonymousStory: Boolean,
        isTermsAccepted: Boolean,
        userName: String?,
        userPhone: String?
    ): LorlaTixInfoFragment.Layout {

        return LorlaTixInfoFragment.Layout(
            isAnonymousStory,
            isTermsAccepted,
            termsLinkText,
            userName,
            userPhone
        )
    }

    /**
     * Read on the first createContactInfo call, not at construction, then cached for this factory.
     */
    private val termsLinkText by lazy { loadTermsLinkText() }

    private fun loadTermsLinkText() : String =
        resourcesProvider.getStringOrEmpty(R.string.tallelin_story_contact_info_terms_checkbox_link_part_text)

    /**
     * Maps a null string lookup to empty, so the layout never receives null text.
     */
    private fun ResourceProvider.getStringOrEmpty(stringResId: Int) : String =
        this.getString(stringResId) ?: ""
}
