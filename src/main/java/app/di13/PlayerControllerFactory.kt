package app.di13

import app.chapters.ChapterGeoBlockedNotifier
import app.player.settings.PlayerSettings
import io.reactivex.rxjava3.core.Scheduler
import player.chapter.geoblock.ChapterGeoBlockController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerControllerFactory : Function2<Scope, ParametersHolder, ChapterGeoBlockController> {
    /**
     * PlayerSettings must be supplied by the caller as definition parameter 0; it is not taken
     * from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChapterGeoBlockController {
        // Takes the first definition parameter as the player settings
        val playerSettings = androidx.appcompat.widget.c_2.f(
            scope, "\$this\$factory", parameters,
            "<name for destructuring parameter 0>", PlayerSettings::class.java, 0
        ) as PlayerSettings
        // AppConfig is resolved once and read for both the dark mode flag and the logged-in
        // observable.
        val appConfig = scope.get(AppConfig::class, null, null) as AppConfig
        // The uiScheduler argument receives the scheduler qualified "computationScheduler", not
        // "uiScheduler".
        return ChapterGeoBlockController(
            sharedPrefs = scope.get(ChapterGeoBlockedNotifier::class, null, null) as ChapterGeoBlockedNotifier,
            uiScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null) as Scheduler,
            isDarkMode = appConfig.isDarkMode,
            isLoggedInObservable = appConfig.observeLoggedIn,
            playerSettings = playerSettings,
        )
    }
}
