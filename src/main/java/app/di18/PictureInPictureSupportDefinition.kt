/*
 * Koin definition that builds a PictureInPictureSupport from the Android Context and the
 * DeviceInfoProvider in the scope. Parameters are ignored, so both must be registered in the
 * scope.
 */
package app.di18

import android.content.Context
import app.resources.DeviceInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PictureInPictureSupportDefinition : (Scope, ParametersHolder) -> app.hero.PictureInPictureSupport {
    override fun invoke(scope: Scope, parameters: ParametersHolder): app.hero.PictureInPictureSupport {
        return app.hero.PictureInPictureSupport(
            context = scope.get<Context>(null, null),
            deviceInformationProvider = scope.get<DeviceInfoProvider>(null, null)
        )
    }
}
