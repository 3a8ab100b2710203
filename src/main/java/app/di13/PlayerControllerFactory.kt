package app.di13

import app.chapters.ChapterGeoBlockedNotifier
import app.player.settings.PlayerSettings
import io.reactivex.rxjava3.core.Scheduler
import player.chapter.geoblock.ChapterGeoBlockController
import so0.a_2
import vo0.c_2

object PlayerControllerFactory : Function2<c_2, a_2, ChapterGeoBlockController> {
    /**
     * PlayerSettings must be supplied by the caller as definition parameter 0; it is not taken
     * from the scope.
     */
    override fun invoke(scope: c_2, parameters: a_2): ChapterGeoBlockController {
        // Takes the first definition parameter as the player settings
        val playerSettings = androidx.appcompat.widget.c_2.f(
            scope, "\$this\$factory", parameters,
            "<name for destructuring parameter 0>", PlayerSettings::class.java, 0
        ) as PlayerSettings
        // AppConfig is resolved once and read for both the dark mode flag and the logged-in
        // observable.
        val appConfig = scope.i(AppConfig::class, null, null) as AppConfig
        // The uiScheduler argument receives the scheduler qualified "computationScheduler", not
        // "uiScheduler".
        return ChapterGeoBlockController(
            sharedPrefs = scope.i(ChapterGeoBlockedNotifier::class, null, null) as ChapterGeoBlockedNotifier,
            uiScheduler = scope.i(Scheduler::class, to0.b_2.b("computationScheduler"), null) as Scheduler,
            isDarkMode = appConfig.isDarkMode,
            isLoggedInObservable = appConfig.observeLoggedIn,
            playerSettings = playerSettings,
        )
    }
}
