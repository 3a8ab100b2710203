package flavor

import app.buildinfo.AppBuildType

/**
 * Sealed, so the flavors defined in this package are the only subclasses.
 */
sealed class FlavorConfig {

    // region Public Instance Properties

    abstract val buildType: AppBuildType

    // endregion

}
