/*
 * Builds ResetSydaNoUseCase on AdsSdk, which is passed directly and not resolved from the
 * container.
 */
package app.di18

import app.ads.AdsSdk
import org.koin.core.definition.Definition

val ResetSydaNoUseCaseDefinition: Definition<ad.ResetSydaNoUseCase> = {
    ad.ResetSydaNoUseCase(service = AdsSdk)
}
