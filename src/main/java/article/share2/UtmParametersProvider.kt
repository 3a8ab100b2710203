/*
 * Supplies the utm_campaign, utm_medium and utm_source values added to share links. Gift links
 * always get the three fixed constants. Article links ask ShareChannels for the values, and medium
 * and source depend on the package name of the receiving app.
 */
package article.share2

import share.ShareChannels

class UtmParametersProvider(private val utmValuesProvider: ShareChannels) {
    fun getGiftUtmParameters(): Map<String, String> =
        mapOf(
            UTM_CAMPAIGN to UTM_CAMPAIGN_GIFT_DEFAULT_VALUE,
            UTM_MEDIUM to UTM_MEDIUM_GIFT_DEFAULT_VALUE,
            UTM_SOURCE to UTM_SOURCE_GIFT_DEFAULT_VALUE,
        )

    /**
     * Only medium and source vary with the package name; the campaign comes from defaultSource()
     * alone.
     */
    fun getArticleUtmParameters(applicationPackageName: String): Map<String, String> =
        mapOf(
            UTM_CAMPAIGN to utmValuesProvider.defaultSource(),
            UTM_MEDIUM to utmValuesProvider.channelOf(applicationPackageName),
            UTM_SOURCE to utmValuesProvider.resolveTarget(applicationPackageName),
        )

    companion object {
        const val UTM_CAMPAIGN = "utm_campaign"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_SOURCE = "utm_source"
        const val UTM_CAMPAIGN_GIFT_DEFAULT_VALUE = "share-button"
        const val UTM_MEDIUM_GIFT_DEFAULT_VALUE = "social"
        const val UTM_SOURCE_GIFT_DEFAULT_VALUE = "premium-gift"
    }
}
