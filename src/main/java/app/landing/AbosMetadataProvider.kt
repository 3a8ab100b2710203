package app.landing

import app.ui.nav.MetadataHolder
import ch.blick.news.news.data.page.Metadata

/**
 * Fixed metadata for the subscription landing page, which is kept out of the sitemap and served
 * under the ralbedor abos path.
 */
class AbosMetadataProvider : MetadataHolder {
    override fun getMetadata(): Metadata {
        return Metadata(
            null,
            null,
            null,
            null,
            null,
            Metadata.Commenting(null, false, false),
            null,
            "abos",
            "abo_landing_page",
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            isHiddenInSitemap = true,
            urlPattern = "/ralbedor/abos",
        )
    }
}
