package menu

import ch.blick.news.news.data.page.Metadata

class MenuMetadataProvider {
    /**
     * Built once, on first access, and then reused by every caller of this provider.
     */
    val metadata: Metadata by lazy {
        Metadata(
            path = "/menu",
            commenting = Metadata.Commenting(null, false, false)
        )
    }
}
