package app.piano.di

import app.hero.EmbedUrlProvider
import app.ui.nav.AppComponents
import so0.a_2
import vo0.c_2
import subscription.SubscriptionRepository
import piano.experience.StartPianoExperienceUseCase

internal object YqFactory :
    (c_2, a_2) -> StartPianoExperienceUseCase {
    override fun invoke(
        p1: c_2,
        p2: a_2
    ): StartPianoExperienceUseCase {
        // The io.piano.android.composer.Composer argument is the shared single instance; SubscriptionRepository and
        // EmbedUrlProvider must be bound elsewhere.
        return StartPianoExperienceUseCase(
            p1.i(io.piano.android.composer.Composer::class, null, null),
            p1.i(AppComponents::class, null, null),
            p1.i(SubscriptionRepository::class, null, null),
            p1.i(EmbedUrlProvider::class, null, null)
        )
    }
}
