package app.settings

import ch.blick.news.news.data.page.Metadata

internal class LazyMetadataHolder {

    /**
     * Built once on first access and the same instance is reused afterwards.
     */
    val metadata: Metadata by lazy {
        Metadata(
                commenting = Metadata.Commenting(null, false, false),
                structure = "/settings",
                area = "/settings",
                content = "blick",
                title = "Settings"
        )
    }
}
