package app.di18

import app.ads.AdsSdk
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Resolution fails unless a Scheduler is bound under the "computationScheduler" name.
 */
val SetProductPublisherIdUseCaseDefinition: Definition<ad.SetProductPublisherIdUseCase> = {
    ad.SetProductPublisherIdUseCase(
        computationScheduler = get<Scheduler>(named("computationScheduler")),
        service = AdsSdk
    )
}
