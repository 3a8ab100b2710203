/*
 * Builds a SeldaToLicenseInitializer from the app's AppConfig and the Android Context, both
 * resolved from the scope.
 */
package app.di13

import android.content.Context
import app.seldato.setup.SeldaToLicenseInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [SeldaToLicenseInitializer]. */
object ImageLoaderFactory : Function2<Scope, ParametersHolder, SeldaToLicenseInitializer> {
    /**
     * The whole AppConfig object is passed under the parameter name seldaToRequiredDependency, not
     * a single field of it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeldaToLicenseInitializer =
        SeldaToLicenseInitializer(
            seldaToRequiredDependency = scope.get(AppConfig::class, null, null) as AppConfig,
            context = scope.get(Context::class, null, null) as Context,
        )
}
