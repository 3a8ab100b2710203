/*
 * Builds ResetPlacementCounterUseCase on AdsSdk, which is passed directly and not resolved from
 * the container.
 */
package app.di18

import app.ads.AdsSdk
import org.koin.core.definition.Definition

val ResetPlacementCounterUseCaseDefinition: Definition<ad.ResetPlacementCounterUseCase> = {
    ad.ResetPlacementCounterUseCase(service = AdsSdk)
}
