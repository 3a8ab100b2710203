package app.hero

import ch.blick.news.news.data.page.Metadata

class MetadataFactory {
    /**
     * Builds minimal metadata for a plain page: only path, title and ad prefix are set, with
     * commenting fully disabled.
     */
    fun createMetadata(path: String, title: String): Metadata {
        return Metadata(
            application = null,
            authors = null,
            commenting = Metadata.Commenting(
                platform = null,
                isEnabled = false,
                isRepliesEnabled = false),
            title = title,
            isContentLocked = null,
            isPremium = null,
            links = null,
            path = path,
            tagging = null,
            publishTime = null,
            isLeaf = false,
            klasses = null,
            description = null,
            journal = null,
            id = null,
            images = null,
            pageVersion = null,
            modTime = null,
            imageCreatives = null,
            abtests = null,
            seo = null,
            extraFlags = null,
            feed = null,
            path_hierarchy = path,
            klass = null,
            session = null,
            contentState = null,
            clipUrl = null,
            transcriptUrl = null,
            adTagPrefix = "blick",
            transcriptThreadId = null,
            kingAbTests = null,
            timezone = null,
            pt = null
        )
    }
}
