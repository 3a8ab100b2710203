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
    // Single instance, so every onboarding view model shares the same flow state.
    single {
        OnboardingFlow(
            onboardingStatus = get(),
        )
    }
    viewModel {
        OnboardingViewModel(
            startupUseCase = get(),
            onboardingFlow = get(),
        )
    }
    // Scheduler is resolved by the "uiScheduler" qualifier; an unqualified get() would look up a
    // different binding.
    viewModel {
        OnboardingWelcomeViewModel(
            onboardingFlow = get(),
            resourceProvider = get(),
            scheduler = get(named("uiScheduler")),
        )
    }
    viewModel {
        BelbeNoViewModel(
            onboardingFlow = get(),
            scheduler = get(named("uiScheduler")),
        )
    }

    viewModel {
        OnboardingPushViewModel(
            configuration = get(),
            permissionChecker = get(),
            articleRepository = get(),
            tagRepository = get(),
            scheduler = get(named("uiScheduler")),
        )
    }
    // Factories build a fresh instance on every injection; none of these keep state between
    // callers.
    factory {
        OnboardingStatusMapper()
    }
    factory {
        OnboardingStatusStore(
            gson = get(),
            preference = get(),
            mapper = get(),
        )
    }
    factory {
        OnboardingStatusRepository(
            onboardingStatusStore = get(),
        )
    }
    factory {
        InitializationStatusProvider(
            migrationChecker = get(),
            onboardingStatus = get(),
        )
    }
    // The page reference must be passed as a parameter when requesting this view model; it is not
    // resolved from the graph.
    viewModel { (reference: PageReference) ->
        SplashViewModel(
            startUseCase = get(),
            appMigationRunner = get(),
            consentManager = get(),
            deepLinkResult = reference,
            migrationChecker = get(),
            onboardingFlow = get(),
            scheduler = get(named("uiScheduler")),
        )
    }
    viewModel {
        VersionUpgradeViewModel(
            packageNameProvider = get(),
        )
    }
}
