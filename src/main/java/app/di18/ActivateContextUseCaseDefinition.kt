/*
 * Defines how the container builds ActivateContextUseCase: the Scheduler named
 * "computationScheduler" and the embed URL provider come from the container, while AdsSdk is
 * passed directly.
 */
package app.di18

import app.ads.AdsSdk
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val ActivateContextUseCaseDefinition: Definition<ad.ActivateContextUseCase> = {
    ad.ActivateContextUseCase(
        computationScheduler = get<Scheduler>(named("computationScheduler")),
        service = AdsSdk,
        embedUrlProvider = get()
    )
}
