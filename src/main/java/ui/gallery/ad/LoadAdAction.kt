package ui.gallery.ad

/**
 * Action to perform loading of the ads.
 */
data class LoadAdAction(
    /**
     * Advertisement channel.
     */
    val channel: String,
    /**
     * Additional targeting keywords map containing `String` values.
     */
    val currentTargetingKeywordsMap: Map<String, String>,
    /**
     * Additional targeting keywords map containing `List<String>` values.
     */
    val currentTargetingKeywordsListMap: Map<String, List<String>>,
    /**
     * Desired advertisement placement.
     */
    val placement: String,
): ImageGalleryAdViewModelAction
