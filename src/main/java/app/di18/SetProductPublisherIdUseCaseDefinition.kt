package app.di18

import app.ads.AdsSdk
import io.reactivex.rxjava3.core.Scheduler

/**
 * Resolution fails unless a Scheduler is bound under the "computationScheduler" name.
 */
val SetProductPublisherIdUseCaseDefinition = factory {
    ad.SetProductPublisherIdUseCase(
        computationScheduler = get<Scheduler>(named("computationScheduler")),
        service = AdsSdk
    )
}
