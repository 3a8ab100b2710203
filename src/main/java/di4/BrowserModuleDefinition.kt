/*
 * Registers one migration runner and seven reset or cleanup classes in a Koin module. Every
 * constructor argument is resolved from the same dependency graph.
 */
package di4

import migration.MigrationRunner
import onboarding2.NotificationsKeyReset
import onboarding2.OptOutPreferencesReset
import onboarding2.UnifyingPreferences
import onboarding2.ResetCookiePreference
import onboarding2.ResetOnboardingStatus
import onboarding2.ResetPushNotificationScreen
import onboarding2.SecureCookieFileCleaner
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object BrowserModuleDefinition {
    fun configure(module: Module) {
        // single keeps one shared MigrationRunner per Koin container. Its scheduler is looked up
        // under the computationScheduler qualifier, so a definition with that name must exist.
        module.single {
            MigrationRunner(
                computationScheduler = get(named("computationScheduler")),
                migrationVersionProvider = get(),
            )
        }

        // factory builds a new instance on every request, so no instance is shared between
        // lookups.
        module.factory {
            ResetOnboardingStatus(
                onboardingStatusRepository = get(),
                preference = get(),
            )
        }

        module.factory {
            ResetCookiePreference(
                cookiePreference = get(),
            )
        }

        module.factory {
            SecureCookieFileCleaner(
                fileProvider = get(),
            )
        }

        module.factory {
            OptOutPreferencesReset(
                sharedPreferences = get(),
            )
        }

        module.factory {
            ResetPushNotificationScreen(
                resetOnboardingPushNotificationScreenOnAndroid13UseCase = get(),
            )
        }

        // All four arguments are resolved by type, and a missing definition fails only when this
        // instance is requested.
        module.factory {
            UnifyingPreferences(
                removePianoTokenValueFromPreferenceUseCase = get(),
                removeSkeletonValueFromPreferenceUseCase = get(),
                removeWeatherValueFromPreferenceUseCase = get(),
                renameStoredSharedPreferencePropertiesUseCase = get(),
            )
        }

        module.factory {
            NotificationsKeyReset(
                preference = get(),
            )
        }
    }
}
