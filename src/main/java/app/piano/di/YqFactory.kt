/*
 * Builds StartPianoExperienceUseCase from four scope bindings: the Composer, AppComponents, a
 * SubscriptionRepository and an EmbedUrlProvider, none of them taking parameters or qualifiers.
 * The use case binding is Factory kind, so each get creates a new one.
 */
package app.piano.di

import app.hero.EmbedUrlProvider
import app.ui.nav.AppComponents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription.SubscriptionRepository
import piano.experience.StartPianoExperienceUseCase

internal object YqFactory :
    (Scope, ParametersHolder) -> StartPianoExperienceUseCase {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): StartPianoExperienceUseCase {
        // The io.piano.android.composer.Composer argument is the shared single instance; SubscriptionRepository and
        // EmbedUrlProvider must be bound elsewhere.
        return StartPianoExperienceUseCase(
            p1.get(io.piano.android.composer.Composer::class, null, null),
            p1.get(AppComponents::class, null, null),
            p1.get(SubscriptionRepository::class, null, null),
            p1.get(EmbedUrlProvider::class, null, null)
        )
    }
}
