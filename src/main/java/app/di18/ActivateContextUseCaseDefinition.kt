package app.di18

import app.ads.AdsSdk
import gl0.u_2

/**
 * The scheduler is looked up by the "computationScheduler" qualifier; AdsSdk is passed directly,
 * not resolved.
 */
val ActivateContextUseCaseDefinition = factory {
    ad.ActivateContextUseCase(
        computationScheduler = get<u_2>(named("computationScheduler")),
        service = AdsSdk,
        embedUrlProvider = get()
    )
}
