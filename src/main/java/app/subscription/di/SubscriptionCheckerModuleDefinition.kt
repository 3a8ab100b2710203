package app.subscription.di

import android.content.Context
import billing.BillingProducts
import app.billing2.BillingAvailabilityChecker
import app.billing2.BillingParamsBuilder
import app.billing2.PlayServicesChecker
import billing.subscription.SubscriptionManager
import ch.blick.news.news.subscription.checker.data.datasource.remote.SubscriptionService
import changesubscription.ChangeSubscriptionFragment
import changesubscription.ChangeSubscriptionViewModel
import app.checkout.CheckoutTracker
import experience.StartPianoExperienceUseCase
import app.format.DateFormatter
import kotlin.reflect.KClass
import app.landing.AbosMetadataProvider
import app.landing.LandingSectionProvider
import mapper.ApiMapper
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.network2.ConnectivityChecker
import offer.OfferPageFragment
import offer.OfferPageViewModel
import util.parsing.DateParser
import pianoclient.PianoClientRemoteDataSource
import welderex.WeldeRexStreams
import billing2.BillingManager
import storage.prefs.AppPreferences
import remote.SubscriptionServiceHolder
import repository.SubscriptionRepository
import app.resources.ResourceProvider
import retrofit2.Retrofit
import subscription.status.ActiveSubscriptionObserver
import app.subscription.AcknowledgePurchaseUseCase
import app.subscription.ClearSubscriptionsUseCase
import app.subscription.PianoPurchaseUseCase
import app.subscription.RestoreSubscriptionsUseCase
import app.subscription.SyncGoogleSubscriptionsUseCase
import app.subscription.SynchronizePurchasedSubscriptionUseCase
import app.subscription.UpdateSubscriptionsUseCase
import subscription2.SubscriptionCoordinator
import subscriptionchange.ChangeSubscriptionCoordinator
import piano.token.PianoTokenRepository
import piano.tracking.PianoEventTracker
import user.subscription.SubscriptionStatusResolver
import app.widgets.WidgetPresenterFactory

/**
 * Callable module body. A single shared INSTANCE is passed to the module builder, so this class
 * keeps no state between invocations.
 */
class SubscriptionCheckerModuleDefinition : (ro0.a_2) -> Unit {
    companion object {
        val INSTANCE: SubscriptionCheckerModuleDefinition = SubscriptionCheckerModuleDefinition()
    }

    override fun invoke(module: ro0.a_2) {
        declareBindings(module)
    }

    /**
     * Every definition is built with the module's own key from module.b() and then added to
     * module.a(). Those that belong to a fragment scope are the exception and are added to that
     * scope's definitions.
     */
    private fun declareBindings(module: ro0.a_2) {
        // Bindings built with f make a new object on each lookup. Bindings built with s keep one
        // object for the whole module, so that instance is shared by everyone who asks for it.
        val f = no0.e_2.Factory
        val s = no0.e_2.Single
        val anyTypes: List<KClass<*>> = emptyList()

        val definition1 = no0.a_2(
            module.b(),
            AbosMetadataProvider::class,
            null,
            { scope: vo0.c_2, parameters -> AbosMetadataProvider() },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition1)

        val definition2 = no0.a_2(
            module.b(),
            LandingSectionProvider::class,
            null,
            { scope: vo0.c_2, parameters -> LandingSectionProvider() },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition2)

        val definition3 = no0.a_2(
            module.b(),
            AcknowledgePurchaseUseCase::class,
            null,
            { scope: vo0.c_2, parameters -> AcknowledgePurchaseUseCase(scope.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b_2.b("ioScheduler"), null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition3)

        val definition4 = no0.a_2(
            module.b(),
            ClearSubscriptionsUseCase::class,
            null,
            { scope: vo0.c_2, parameters -> ClearSubscriptionsUseCase(scope.i(AppComponents::class, null, null), scope.i(SubscriptionRepository::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition4)

        val definition5 = no0.a_2(
            module.b(),
            BillingManager::class,
            null,
            { scope: vo0.c_2, parameters -> BillingManager(scope.i(Context::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition5)

        val definition6 = no0.a_2(
            module.b(),
            BillingProducts::class,
            null,
            { scope: vo0.c_2, parameters -> BillingProducts(scope.i(AppComponents::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition6)

        // Registered with s, so every consumer shares one SubscriptionManager.
        // SubscriptionRepository, ChangeSubscriptionCoordinator, RestoreSubscriptionsUseCase,
        // SyncGoogleSubscriptionsUseCase and both view models all get this same instance.
        val definition7 = no0.a_2(
            module.b(),
            SubscriptionManager::class,
            null,
            { scope: vo0.c_2, parameters -> SubscriptionManager(scope.i(BillingAvailabilityChecker::class, null, null), scope.i(BillingProducts::class, null, null)) },
            s,
            anyTypes,
            module.e(false, false)
        )
        ro0.b_2.a(module.a(), definition7)

        val definition8 = no0.a_2(
            module.b(),
            BillingAvailabilityChecker::class,
            null,
            { scope: vo0.c_2, parameters -> BillingAvailabilityChecker(scope.i(AppPreferences::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition8)

        val definition9 = no0.a_2(
            module.b(),
            BillingParamsBuilder::class,
            null,
            { scope: vo0.c_2, parameters -> BillingParamsBuilder(scope.i(AppComponents::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition9)

        val definition10 = no0.a_2(
            module.b(),
            PlayServicesChecker::class,
            null,
            { scope: vo0.c_2, parameters -> PlayServicesChecker(scope.i(Context::class, null, null), scope.i(AppPreferences::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition10)

        // The Retrofit lookup takes the base URL from AppComponents as a parameter. Because that
        // URL is read each time this factory runs, a changed URL reaches the next holder that is
        // built.
        val definition11 = no0.a_2(
            module.b(),
            SubscriptionServiceHolder::class,
            null,
            { scope: vo0.c_2, parameters ->
                SubscriptionServiceHolder(
                    scope.i(DateFormatter::class, null, null),
                    scope.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b_2.b("ioScheduler"), null),
                    scope.i(ApiMapper::class, null, null),
                    scope.i<Retrofit>(Retrofit::class, null) { so0.b_2.b(scope.i<AppComponents>(AppComponents::class, null, null).getResultHandler().getUrl().toString()) }
                        .create(SubscriptionService::class.java)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition11)

        // Registered with s, so the repository is shared. Its dependency on
        // SubscriptionServiceHolder, which is a factory binding, is resolved only once, when the
        // single repository is first created.
        val definition12 = no0.a_2(
            module.b(),
            SubscriptionRepository::class,
            null,
            { scope: vo0.c_2, parameters ->
                SubscriptionRepository(
                    scope.i(SubscriptionManager::class, null, null),
                    scope.i(ConnectivityChecker::class, null, null),
                    scope.i(SubscriptionServiceHolder::class, null, null)
                )
            },
            s,
            anyTypes,
            module.e(false, false)
        )
        ro0.b_2.a(module.a(), definition12)

        val definition13 = no0.a_2(
            module.b(),
            ApiMapper::class,
            null,
            { scope: vo0.c_2, parameters -> ApiMapper(scope.i(DateParser::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition13)

        val definition14 = no0.a_2(
            module.b(),
            ChangeSubscriptionCoordinator::class,
            null,
            { scope: vo0.c_2, parameters ->
                ChangeSubscriptionCoordinator(
                    scope.i(BillingParamsBuilder::class, null, null),
                    scope.i(SubscriptionManager::class, null, null),
                    scope.i(SynchronizePurchasedSubscriptionUseCase::class, null, null),
                    scope.i(SyncGoogleSubscriptionsUseCase::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition14)

        val definition15 = no0.a_2(
            module.b(),
            UpdateSubscriptionsUseCase::class,
            null,
            { scope: vo0.c_2, parameters ->
                UpdateSubscriptionsUseCase(
                    scope.i(ClearSubscriptionsUseCase::class, null, null),
                    scope.i(AppComponents::class, null, null),
                    scope.i(SubscriptionRepository::class, null, null),
                    scope.i(UserSession::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition15)

        val definition16 = no0.a_2(
            module.b(),
            PianoPurchaseUseCase::class,
            null,
            { scope: vo0.c_2, parameters ->
                PianoPurchaseUseCase(
                    scope.i(PianoClientRemoteDataSource::class, null, null),
                    scope.i(PianoTokenRepository::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition16)

        val definition17 = no0.a_2(
            module.b(),
            SyncGoogleSubscriptionsUseCase::class,
            null,
            { scope: vo0.c_2, parameters -> SyncGoogleSubscriptionsUseCase(scope.i(SubscriptionManager::class, null, null), scope.i(UpdateSubscriptionsUseCase::class, null, null)) },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition17)

        val definition18 = no0.a_2(
            module.b(),
            RestoreSubscriptionsUseCase::class,
            null,
            { scope: vo0.c_2, parameters ->
                RestoreSubscriptionsUseCase(
                    scope.i(SubscriptionManager::class, null, null),
                    scope.i(SynchronizePurchasedSubscriptionUseCase::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition18)

        // Gets AcknowledgePurchaseUseCase, PianoPurchaseUseCase and CheckoutTracker as new factory
        // instances on every lookup. SubscriptionRepository, by contrast, is the shared single.
        val definition19 = no0.a_2(
            module.b(),
            SynchronizePurchasedSubscriptionUseCase::class,
            null,
            { scope: vo0.c_2, parameters ->
                SynchronizePurchasedSubscriptionUseCase(
                    scope.i(AcknowledgePurchaseUseCase::class, null, null),
                    scope.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b_2.b("ioScheduler"), null),
                    scope.i(SubscriptionRepository::class, null, null),
                    scope.i(CheckoutTracker::class, null, null),
                    scope.i(PianoPurchaseUseCase::class, null, null),
                    scope.i(UserSession::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition19)

        val definition20 = no0.a_2(
            module.b(),
            ActiveSubscriptionObserver::class,
            null,
            { scope: vo0.c_2, parameters ->
                ActiveSubscriptionObserver(
                    scope.i(SubscriptionRepository::class, null, null),
                    scope.i(CheckoutTracker::class, null, null),
                    scope.i(UserSession::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition20)

        val definition21 = no0.a_2(
            module.b(),
            CheckoutTracker::class,
            null,
            { scope: vo0.c_2, parameters ->
                CheckoutTracker(
                    scope.i(AppComponents::class, null, null),
                    scope.i(DateFormatter::class, null, null),
                    scope.i(AnalyticsActions::class, null, null),
                    scope.i(SubscriptionStatusResolver::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition21)

        // This binding needs a MetadataHolder passed as a parameter. A lookup without that
        // parameter cannot build it. The holder is forwarded to PianoEventTracker.
        val definition22 = no0.a_2(
            module.b(),
            WeldeRexStreams::class,
            null,
            { scope: vo0.c_2, (metadataSource: MetadataHolder) ->
                WeldeRexStreams(scope.i(PianoEventTracker::class, null) { so0.b_2.b(metadataSource) })
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition22)

        val definition24 = no0.a_2(
            module.b(),
            SubscriptionCoordinator::class,
            null,
            { scope: vo0.c_2, parameters ->
                SubscriptionCoordinator(
                    scope.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b_2.b("computationScheduler"), null),
                    scope.i(AppComponents::class, null, null),
                    scope.i(CheckoutTracker::class, null, null),
                    scope.i(SyncGoogleSubscriptionsUseCase::class, null, null)
                )
            },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition24)

        val definition25 = no0.a_2(
            module.b(),
            SubscriptionStatusResolver::class,
            null,
            { scope: vo0.c_2, parameters -> SubscriptionStatusResolver() },
            f,
            anyTypes,
            module.e(false)
        )
        ro0.b_2.a(module.a(), definition25)

        // OfferPageViewModel can only be resolved inside the scope keyed by OfferPageFragment. It
        // is not available from the module's root definitions.
        val scopeKey1 = to0.d_2(OfferPageFragment::class)
        val scopeKeys = module.a()
        val scopeDefinition = xo0.c_2(scopeKey1, scopeKeys)
        val definition28 = no0.a_2(
            scopeDefinition.b(),
            OfferPageViewModel::class,
            null,
            { scope: vo0.c_2, parameters ->
                // resolved up front and handed to the tracking streams as their metadata source
                val trackingMetadata: AbosMetadataProvider = scope.i(AbosMetadataProvider::class, null, null)
                // Three schedulers are looked up by name: computationScheduler for work and
                // uiScheduler for delivery. Swapping the two qualifiers would run the work on the
                // UI scheduler instead.
                OfferPageViewModel(
                    scope.i(AbosMetadataProvider::class, null, null),
                    scope.i(WeldeRexStreams::class, null) { so0.b_2.b(trackingMetadata) },
                    scope.i(LandingSectionProvider::class, null, null),
                    scope.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b_2.b("computationScheduler"), null),
                    scope.i(AppComponents::class, null, null),
                    scope.i(PageNavigator::class, null, null),
                    scope.i(SubscriptionManager::class, null, null),
                    scope.i(ResourceProvider::class, null, null),
                    scope.i(StartPianoExperienceUseCase::class, null, null),
                    scope.i(SubscriptionCoordinator::class, null, null),
                    scope.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b_2.b("uiScheduler"), null),
                    scope.i(WidgetPresenterFactory::class, null, null)
                )
            },
            f,
            anyTypes,
            no0.f_2(false, false)
        )
        ro0.b_2.a(scopeDefinition.a(), definition28)
        // Runs on the scoped definition after it has been added to its scope's set, and before the
        // scope key is recorded on the module.
        fo0.a_2.a(definition28)
        // Records this scope key on the module. The module then carries the OfferPageFragment
        // scope as well as the definition added above.
        module.c().add(scopeKey1)

        // ChangeSubscriptionViewModel is limited to the ChangeSubscriptionFragment scope in the
        // same way the offer page view model is limited to its own scope.
        val scopeKey2 = to0.d_2(ChangeSubscriptionFragment::class)
        val scopeDefinition2 = xo0.c_2(scopeKey2, module.a())
        // Every lookup creates a new ChangeSubscriptionCoordinator, but the SubscriptionManager
        // and SubscriptionRepository it works with are the shared singles.
        val definition29 = no0.a_2(
            scopeDefinition2.b(),
            ChangeSubscriptionViewModel::class,
            null,
            { scope: vo0.c_2, parameters ->
                ChangeSubscriptionViewModel(
                    scope.i(ChangeSubscriptionCoordinator::class, null, null),
                    scope.i(AppComponents::class, null, null),
                    scope.i(DateFormatter::class, null, null),
                    scope.i(PageNavigator::class, null, null),
                    scope.i(ResourceProvider::class, null, null),
                    scope.i(SubscriptionRepository::class, null, null),
                    scope.i(io.reactivex.rxjava3.core.Scheduler::class, to0.b_2.b("uiScheduler"), null)
                )
            },
            f,
            anyTypes,
            no0.f_2(false, false)
        )
        ro0.b_2.a(scopeDefinition2.a(), definition29)
        fo0.a_2.a(definition29)
        module.c().add(scopeKey2)
    }
}
