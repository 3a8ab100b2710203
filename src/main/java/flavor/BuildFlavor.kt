/*
 * Flavor configuration fixed to AppBuildType.BUILD, with a logging flag that defaults to
 * BuildConfig.IS_LOGGING_ENABLED.
 */
package flavor

import app.buildinfo.AppBuildType
import config.BuildConfig.IS_LOGGING_ENABLED

class BuildFlavor(
    val isLoggingEnabled: Boolean = IS_LOGGING_ENABLED
) : FlavorConfig() {

    // region Public Instance Properties

    override val buildType: AppBuildType = AppBuildType.BUILD

    // endregion

}
