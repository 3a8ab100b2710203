package app.di18

import app.ads.AdsSdk

/**
 * AdsSdk is referenced directly, so this use case cannot be given another service here.
 */
val ResetSydaNoUseCaseDefinition = factory {
    ad.ResetSydaNoUseCase(service = AdsSdk)
}
