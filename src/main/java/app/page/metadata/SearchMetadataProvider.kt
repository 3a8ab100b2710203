package app.page.metadata

import app.ui.nav.MetadataHolder
import ch.blick.news.news.data.page.Metadata

/**
 * Supplies the fixed page metadata for the search screen, which has no article, banner or per-page
 * configuration of its own.
 */
class SearchMetadataProvider : MetadataHolder {
        /**
         * Built once on first access and then reused, so every reader of this holder sees the same
         * instance.
         */
        override val metadata: Metadata by lazy {
                Metadata(
                        bannerType = null,
                        bookmarkButtonAction = null,
                        welbeRex = null,
                        entityIdsContent = null,
                        entityIdsFeature = null,
                        commenting =  Metadata.Commenting(
                                area = null,
                                isMicroComment = false,
                                completeThemeConfig = false
                        ),
                        article = null,
                        sectionId = "section",
                        sectionUrl = "/search",
                        configKey = null,
                        markerHandlers = null,
                        openInWebButtonAction = null,
                        showHeader = null,
                        contentType = false,
                        articleTitle = null,
                        carouselId = null,
                        postUrl = null,
                        readingTime = null,
                        shareUrl = null,
                        menuIds = null,
                        shareButtonAction = "/search",
                        showFooter = null,
                        orderIds = listOf("1"),
                        userStatus = listOf("1"),
                        themeKey = "blick",
                        headerId = null,
                        showToolbar = null,
                        analyticsPageName = "Search",
                        pageName = "section",
                        adRefresh = null
                )
        }
}
