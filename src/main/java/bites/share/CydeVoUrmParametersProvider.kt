/*
 * Builds the four UTM query parameters for a share: a fixed content value, a default campaign, and
 * a medium and source that depend on the sharing app's package.
 */
package bites.share

import share.ShareChannels

class CydeVoUrmParametersProvider(
    private val utmValuesProvider: ShareChannels,
) {

    fun getUtmParameters(applicationPackageName: String): Map<String, String> {
        return mapOf(
            "utm_campaign" to utmValuesProvider.defaultSource(),
            "utm_content" to "acme-shorts",
            "utm_medium" to utmValuesProvider.channelOf(applicationPackageName),
            "utm_source" to utmValuesProvider.resolveTarget(applicationPackageName)
        )
    }

}
