package app.landing

import app.ui.nav.MetadataHolder
import ch.blick.news.news.data.page.Metadata

/**
 * Fixed metadata for the subscription landing page, which is kept out of the sitemap and served
 * under the ralbedor abos path.
 */
class AbosMetadataProvider : MetadataHolder {
    override val metadata: Metadata get() {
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
            isPlus = null,
            isPromo = null,
            lastModifiedDate = null,
            path = "/ralbedor/abos",
            ressort = null,
            sectionIds = null,
            sectionUniqueNames = null,
            syndication = null,
            targetContentSubType = null,
            targetContentType = null,
            title = null,
            type = null,
            sydaNo = null,
        )
    }
}
