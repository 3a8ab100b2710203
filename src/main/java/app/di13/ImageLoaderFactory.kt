package app.di13

import android.content.Context
import app.tv.setup.TvLicenseInitializer
import so0.a_2
import vo0.c_2

/** Factory for [TvLicenseInitializer]. */
object ImageLoaderFactory : Function2<c_2, a_2, TvLicenseInitializer> {
    /**
     * Builds the initializer from the scope's AppConfig and the Context binding; both must be
     * registered before this runs.
     */
    override fun invoke(scope: c_2, parameters: a_2): TvLicenseInitializer =
        TvLicenseInitializer(
            appConfig = scope.i(AppConfig::class, null, null) as AppConfig,
            applicationContext = scope.i(Context::class, null, null) as Context,
        )
}
