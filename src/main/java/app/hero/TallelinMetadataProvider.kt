package app.hero

import ch.blick.news.news.data.page.Metadata

/**
 * Provides the Tallelin page [Metadata]
 */
class TallelinMetadataProvider {

    /**
     * Built once on first access and then shared by every caller.
     */
    val metadata: Metadata by lazy {
        // Positional arguments, so the order must match the Metadata constructor; "/tallelin"
        // appears twice, in two distinct positions.
        Metadata(
            null,
            null,
            null,
            null,
            null,
            Metadata.Commenting(null, false, false),
            null,
            null,
            "/tallelin",
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "/tallelin",
            null,
            null,
            null,
            "dailynews",
            null,
            null,
            "Tallelin",
            null,
            null
        )
    }
}
