/*
 * Flavor configuration whose build type is fixed to AppBuildType.APP.
 */
package flavor

import app.buildinfo.AppBuildType

class AppFlavor : FlavorConfig() {
    override val buildType: AppBuildType = AppBuildType.APP
}
