package app.ui.nav

import ch.blick.news.news.data.page.Metadata

/**
 * Implement this to expose article metadata.
 */
interface MetadataSource {
    /**
     * Null when no metadata is available.
     */
    val metadata: Metadata?
}
