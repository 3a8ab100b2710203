package app.di18

import app.ads.AdsSdk
import gl0.u_2

/**
 * Resolution fails unless a u_2 is bound under the "computationScheduler" name.
 */
val SetProductPublisherIdUseCaseDefinition = factory {
    ad.SetProductPublisherIdUseCase(
        computationScheduler = get<u_2>(named("computationScheduler")),
        service = AdsSdk
    )
}
