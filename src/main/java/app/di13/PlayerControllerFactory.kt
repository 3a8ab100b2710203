/*
 * Builds a ChapterGeoBlockController from a caller-supplied PlayerSettings plus scope
 * dependencies: a geo-block notifier, the computation scheduler and two values read from
 * AppConfig. Unlike most factories here, it relies on definition parameters, so callers must
 * resolve it with parametersOf carrying the settings.
 */
package app.di13

import app.chapters.ChapterGeoBlockedNotifier
import app.player.settings.PlayerSettings
import io.reactivex.rxjava3.core.Scheduler
import player.chapter.geoblock.ChapterGeoBlockController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerControllerFactory : Function2<Scope, ParametersHolder, ChapterGeoBlockController> {
    /**
     * If no PlayerSettings is at index 0, elementAt fails, so a plain get without parameters
     * cannot produce this controller.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChapterGeoBlockController {
        // Takes the first definition parameter as the player settings
        val playerSettings = parameters.elementAt<PlayerSettings>(0, PlayerSettings::class)
        // AppConfig is resolved once and feeds two arguments. The result of observeLoggedIn() is
        // taken when the controller is built and passed on unchanged.
        val appConfig = scope.get(AppConfig::class, null, null) as AppConfig
        // The controller runs on the scheduler qualified "computationScheduler".
        return ChapterGeoBlockController(
            chapterGeoBlockedNotifier = scope.get(ChapterGeoBlockedNotifier::class, null, null) as ChapterGeoBlockedNotifier,
            computationScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null) as Scheduler,
            isChapterFeatureSupported = appConfig.isDarkMode,
            isUserInSwitzerlandSingle = appConfig.observeLoggedIn(),
            playerSettings = playerSettings,
        )
    }
}
