package app.config4

import buildinfo.Configuration.Build
import buildinfo.Configuration.MelsaTo

/**
 * The app's project id in the video ad platform: its application id.
 */
class AppIdFactory {
    fun create(buildConfiguration: Build): MelsaTo = MelsaTo(
        projectId = buildConfiguration.applicationId,
    )
}
