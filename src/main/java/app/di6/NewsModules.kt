/*
 * Builds a Koin module that wires the onboarding, splash and version-upgrade classes, with each
 * constructor argument resolved by get() from the same container. OnboardingFlow is kept as a
 * single instance. The store, mapper, repository and status provider are rebuilt on each request.
 * View models are created per owner through Koin's viewModel DSL. Several view models take the
 * scheduler registered under the name uiScheduler rather than an unqualified one.
 */
package app.di6

import app.onboarding.OnboardingFlow
import app.onboarding2.OnboardingStatusMapper
import app.onboarding4.OnboardingWelcomeViewModel
import ch.blick.news.news.container.ui.PageReference
import app.onboarding6.InitializationStatusProvider
import onboarding.OnboardingStatusRepository
import onboarding.store.OnboardingStatusStore
import belbeno.BelbeNoViewModel
import onboardingui.OnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import splash.SplashViewModel
import ui.onboarding.push.OnboardingPushViewModel
import versionupgrade.VersionUpgradeViewModel

fun newsModule() = module {
    // A single definition makes every resolution of OnboardingFlow return the same object.
    single {
        OnboardingFlow(
            onboardingStatusRepository = get(),
        )
    }
    viewModel {
        OnboardingViewModel(
            applicationUiRequiredInitializer = get(),
            coordinator = get(),
        )
    }
    viewModel {
        OnboardingWelcomeViewModel(
            coordinator = get(),
            resourcesProvider = get(),
            uiScheduler = get(named("uiScheduler")),
        )
    }
    // The named qualifier must match a definition registered under exactly this string, or
    // resolution fails when the view model is created.
    viewModel {
        BelbeNoViewModel(
            coordinator = get(),
            uiScheduler = get(named("uiScheduler")),
        )
    }

    viewModel {
        OnboardingPushViewModel(
            configuration = get(),
            permissionChecker = get(),
            pushNotificationsTracker = get(),
            pushNotificationTagsRepository = get(),
            uiScheduler = get(named("uiScheduler")),
        )
    }
    // A factory definition makes each get() build a fresh mapper.
    factory {
        OnboardingStatusMapper()
    }
    factory {
        OnboardingStatusStore(
            gson = get(),
            preference = get(),
            onboardingStatusDtoMapper = get(),
        )
    }
    factory {
        OnboardingStatusRepository(
            onboardingStatusLocalDataSource = get(),
        )
    }
    factory {
        InitializationStatusProvider(
            migrationChecker = get(),
            onboardingStatusRepository = get(),
        )
    }
    // The caller must supply a PageReference as the first definition parameter, for example
    // parametersOf(reference). It is destructured here and passed straight to the constructor.
    viewModel { (reference: PageReference) ->
        SplashViewModel(
            applicationUiRequiredInitializer = get(),
            appMigrator = get(),
            cmpRepository = get(),
            initialPageReference = reference,
            migrationChecker = get(),
            onboardingCoordinator = get(),
            uiScheduler = get(named("uiScheduler")),
        )
    }
    viewModel {
        VersionUpgradeViewModel(
            packageNameProvider = get(),
        )
    }
}
