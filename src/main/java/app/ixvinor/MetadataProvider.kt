package app.ixvinor

import ch.blick.news.news.data.page.Metadata

class MetadataProvider {

    /**
     * Built on first read and then reused, so every push screen event carries the same Metadata
     * instance.
     */
    private val metadataLazy = lazy {
        Metadata(
            path = "/empush",
            context = "/empush",
            title = "/empush",
            requestSource = "dailynews",
            commenting = Metadata.Commenting(null, false, false)
        )
    }

    val metadata: Metadata
        get() {
            return metadataLazy.value
        }
}
