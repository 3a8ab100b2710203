package app.ui.nav

import ch.blick.news.news.data.page.Metadata

/**
 * The metadata of the page a screen has loaded, for the widgets built from that page: a screen's
 * [ArticleSource] has none until its first page arrives, while widgets (which exist only once a
 * page is loaded) read it as always present.
 */
class LoadedPageMetadata(private val source: MetadataSource) : MetadataHolder {
    override val metadata: Metadata
        get() = checkNotNull(source.metadata) { "The screen has not loaded a page yet" }
}
