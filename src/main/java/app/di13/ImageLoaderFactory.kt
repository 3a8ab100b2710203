package app.di13

import android.content.Context
import app.tv.setup.TvLicenseInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [TvLicenseInitializer]. */
object ImageLoaderFactory : Function2<Scope, ParametersHolder, TvLicenseInitializer> {
    /**
     * Builds the initializer from the scope's AppConfig and the Context binding; both must be
     * registered before this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TvLicenseInitializer =
        TvLicenseInitializer(
            appConfig = scope.get(AppConfig::class, null, null) as AppConfig,
            applicationContext = scope.get(Context::class, null, null) as Context,
        )
}
