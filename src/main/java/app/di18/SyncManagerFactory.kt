/*
 * Creates VideoAnalytics from a tracker and a video player tracking event decorator, each fetched
 * by type from the given Koin scope.
 */
package app.di18

import app.analytics4.VideoAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncManagerFactory : Lambda<VideoAnalytics>(2), Function2<Scope, ParametersHolder, VideoAnalytics> {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoAnalytics =
        VideoAnalytics(
            tracker = scope.get(),
            videoPlayerTrackingEventDecorator = scope.get(),
        )
}
