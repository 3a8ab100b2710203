package app.di18

import app.ads.AdsSdk
import io.reactivex.rxjava3.core.Scheduler

/**
 * The scheduler is looked up by the "computationScheduler" qualifier; AdsSdk is passed directly,
 * not resolved.
 */
val ActivateContextUseCaseDefinition = factory {
    ad.ActivateContextUseCase(
        computationScheduler = get<Scheduler>(named("computationScheduler")),
        service = AdsSdk,
        embedUrlProvider = get()
    )
}
