/*
 * Builds tracking identifiers by filling underscore-separated templates, each with its own fixed
 * prefix, from article metadata, Piano template events or string resources. Every builder ends the
 * id with a label picked from the language passed to the constructor. Builders keep no state
 * between calls.
 */
package app.tracking6

import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import app.article4.BreadcrumbTextExtractor
import app.config.Language
import app.resources.ResourceProvider
import piano.PianoTemplateEvent

class TrackingIdBuilder(
    private val articleSectionTitleProvider: BreadcrumbTextExtractor,
    private val language: Language,
    private val resourcesProvider: ResourceProvider,
) {

    /**
     * With discussionTypeId 42, breadcrumb "Sport" and GERMAN, the result is
     * "COM_42_Sport_Example-DE".
     */
    fun buildCommentTrackingId(
        discussionTypeId: Long,
        metadata: Metadata?,
    ): String = ("COM_%s_%s_%s").format(
        discussionTypeId,
        articleSectionTitleProvider.extractBreadcrumbText(metadata),
        getLocaleLabel(language),
    )

    fun buildDossiersDirectoryId(): String = ("DIR_Dossiers_%s").format(
        getLocaleLabel(language),
    )

    fun buildHomeDirectoryId(): String = ("DIR_Home_%s").format(
        getLocaleLabel(language),
    )

    /**
     * A null formId is written as the text "null", since %s formats null that way.
     */
    fun buildFormId(formId: String?): String = ("FOR_%s_%s").format(
        formId, getLocaleLabel(language),
    )

    fun buildMenuDirectoryId(): String = ("DIR_Menu_%s").format(
        getLocaleLabel(language),
    )

    /**
     * Values fill the six slots in the order listed, and a null metadata or event turns its slots
     * into "null".
     */
    fun buildPianoId(
        metadata: Metadata?,
        pianoTemplateEvent: PianoTemplateEvent?,
    ): String = ("PIA_%s_%s_%s_%s_%s_%s").format(
        articleSectionTitleProvider.extractBreadcrumbText(metadata),
        metadata?.id,
        pianoTemplateEvent?.templateId,
        pianoTemplateEvent?.termId,
        pianoTemplateEvent?.templateVariantId,
        getLocaleLabel(language),
    )

    fun buildSearchSourceId(): String = ("SRC_%s_%s").format(
        resourcesProvider.getString(R.string.search_title).orEmpty(),
        getLocaleLabel(language),
    )

    /**
     * A null title becomes empty, so with FRENCH the result is "DIR__Example-FR".
     */
    fun buildDirectoryId(title: String?): String = ("DIR_%s_%s").format(
        title.orEmpty(),
        getLocaleLabel(language),
    )

    /**
     * The when has no else branch, so adding a Language value needs a new branch here.
     */
    private fun getLocaleLabel(language: Language) = when (language) {
        Language.GERMAN -> "Example-DE"
        Language.FRENCH -> "Example-FR"
    }

    companion object
}
