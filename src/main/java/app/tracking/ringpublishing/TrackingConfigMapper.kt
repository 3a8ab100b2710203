/*
 * Builds the Ring Publishing tracking configuration from the app's tracking settings, copying the
 * tenant id, the API key (passed as appKey) and the application root path unchanged; each call
 * creates a new configuration.
 */
package app.tracking.ringpublishing

import buildinfo.Configuration
import com.ringpublishing.tracking.data.RingPublishingTrackingConfiguration

class TrackingConfigMapper {

    fun createTrackingConfiguration(tracking: Configuration.Tracking): RingPublishingTrackingConfiguration {

        val kropkaApiKey = tracking.kropkaApiKey
        val kropkaApplicationRootPath = tracking.kropkaApplicationRootPath
        val kropkaTenantId = tracking.kropkaTenantId

        return RingPublishingTrackingConfiguration(
            tenantId = kropkaTenantId,
            appKey = kropkaApiKey,
            applicationRootPath = kropkaApplicationRootPath,
        )
    }
}
