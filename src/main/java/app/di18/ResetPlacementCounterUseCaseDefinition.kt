package app.di18

import app.ads.AdsSdk

/**
 * Uses the AdsSdk object directly rather than a container binding.
 */
val ResetPlacementCounterUseCaseDefinition = factory {
    ad.ResetPlacementCounterUseCase(service = AdsSdk)
}
