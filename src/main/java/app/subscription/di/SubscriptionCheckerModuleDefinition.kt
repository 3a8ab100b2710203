/*
 * Registers the subscription, billing and checkout object graph in a Koin module by building
 * BeanDefinition objects by hand and indexing each one's instance factory. Most types are
 * per-request factories on the root scope. SubscriptionManager and SubscriptionRepository are
 * cached singletons, so every object that depends on them shares one instance. Each definition's
 * lambda runs only when its type is resolved, so declaration order does not matter and a
 * dependency may be declared later or in another module. Two view models are registered under
 * fragment-type scope keys, and those keys are recorded on the module.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.subscription.di

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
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
import piano.experience.StartPianoExperienceUseCase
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
import app.ralbedor.offer.RalbeDorOfferPageFragment
import app.ralbedor.offer.RalbeDorOfferPageViewModel
import util.parsing.DateParser
import billing3.PianoClientRemoteDataSource
import welderex.WeldeRexStreams
import billing2.BillingManager
import storage.prefs.AppPreferences
import app.subscription3.SubscriptionServiceHolder
import subscription.SubscriptionRepository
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
import app.subscription2.ChangeSubscriptionCoordinator
import piano.token.PianoTokenRepository
import piano.tracking.PianoEventTracker
import user.subscription.SubscriptionStatusResolver
import app.widgets.WidgetPresenterFactory

/**
 * Implements the plain function type (Module) -> Unit, which Kotlin treats as interchangeable with
 * a module-building lambda that has a receiver. Invoking it fills the module that is passed in.
 */
class SubscriptionCheckerModuleDefinition : (org.koin.core.module.Module) -> Unit {
    companion object {
        /**
         * The class has no fields, so this one shared instance can be reused for every module()
         * call, and it declares the same bindings into each new module.
         */
        val INSTANCE: SubscriptionCheckerModuleDefinition = SubscriptionCheckerModuleDefinition()
    }

    /**
     * All registration happens in declareBindings on the given module; nothing is kept on this
     * object.
     */
    override fun invoke(module: org.koin.core.module.Module) {
        declareBindings(module)
    }

    /**
     * Every definition is built with the root scope key from rootScopeQualifier and then indexed in
     * the module. Those that belong to a fragment scope are the exception and carry that
     * scope's key.
     */
    private fun declareBindings(module: org.koin.core.module.Module) {
        // Each Factory definition below is wrapped in FactoryInstanceFactory and each Singleton
        // definition in SingleInstanceFactory; the kind and the wrapper are kept in step.
        val f = org.koin.core.definition.Kind.Factory
        val s = org.koin.core.definition.Kind.Singleton
        // Used as the secondary types of every definition. Only the primary type is indexed, so
        // nothing here can be resolved through a supertype or interface.
        val anyTypes: List<KClass<*>> = emptyList()

        // Definitions with no dependencies ignore their parameters and call the constructor
        // directly. As factories, they return a fresh instance on every resolution.
        val definition1 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            AbosMetadataProvider::class,
            null,
            { parameters -> AbosMetadataProvider() },
            f,
            anyTypes,
        )
        // Stores the factory under a key made from the primary type, the null qualifier and the
        // root scope qualifier. A root-scope lookup of AbosMetadataProvider finds it by that key.
        module.indexPrimaryType(FactoryInstanceFactory(definition1))

        val definition2 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            LandingSectionProvider::class,
            null,
            { parameters -> LandingSectionProvider() },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition2))

        // The scheduler is looked up by the name qualifier ioScheduler. No definition here
        // provides it, so resolution throws unless another loaded module does.
        val definition3 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            AcknowledgePurchaseUseCase::class,
            null,
            { parameters -> val scope = this; AcknowledgePurchaseUseCase(scope.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition3))

        val definition4 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            ClearSubscriptionsUseCase::class,
            null,
            { parameters -> val scope = this; ClearSubscriptionsUseCase(scope.get(AppComponents::class, null, null), scope.get(SubscriptionRepository::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition4))

        // Context is not declared in this module and has to come from the application's Koin
        // setup; PlayServicesChecker below needs it too.
        val definition5 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            BillingManager::class,
            null,
            { parameters -> val scope = this; BillingManager(scope.get(Context::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition5))

        val definition6 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            BillingProducts::class,
            null,
            { parameters -> val scope = this; BillingProducts(scope.get(AppComponents::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition6))

        // Depends on BillingAvailabilityChecker, which is declared after it. This works because
        // the lambda runs at first resolution, once the whole module is loaded.
        val definition7 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            SubscriptionManager::class,
            null,
            { parameters -> val scope = this; SubscriptionManager(scope.get(BillingAvailabilityChecker::class, null, null), scope.get(BillingProducts::class, null, null)) },
            s,
            anyTypes,
        )
        // Singleton: the first resolution builds one SubscriptionManager and caches it.
        // SubscriptionRepository, ChangeSubscriptionCoordinator, SyncGoogleSubscriptionsUseCase,
        // RestoreSubscriptionsUseCase and RalbeDorOfferPageViewModel all get that same object. Its
        // factory-made BillingAvailabilityChecker and BillingProducts are captured once, at that
        // first build.
        module.indexPrimaryType(SingleInstanceFactory(definition7))

        val definition8 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            BillingAvailabilityChecker::class,
            null,
            { parameters -> val scope = this; BillingAvailabilityChecker(scope.get(AppPreferences::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition8))

        val definition9 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            BillingParamsBuilder::class,
            null,
            { parameters -> val scope = this; BillingParamsBuilder(scope.get(AppComponents::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition9))

        val definition10 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            PlayServicesChecker::class,
            null,
            { parameters -> val scope = this; PlayServicesChecker(scope.get(Context::class, null, null), scope.get(AppPreferences::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition10))

        val definition11 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            SubscriptionServiceHolder::class,
            null,
            { parameters -> val scope = this
                // The SubscriptionService is built on every resolution. First, a URL string is
                // read from AppComponents.resultHandler.getShareUrl() inside the parameter lambda.
                // That string is then passed as the parameter when Retrofit is resolved. Finally,
                // that Retrofit instance creates an implementation of the SubscriptionService
                // interface.
                SubscriptionServiceHolder(
                    scope.get(DateFormatter::class, null, null),
                    scope.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null),
                    scope.get(ApiMapper::class, null, null),
                    scope.get<Retrofit>(Retrofit::class, null) { org.koin.core.parameter.parametersOf(scope.get<AppComponents>(AppComponents::class, null, null).resultHandler.getShareUrl().toString()) }
                        .create(SubscriptionService::class.java)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition11))

        val definition12 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            SubscriptionRepository::class,
            null,
            { parameters -> val scope = this
                SubscriptionRepository(
                    scope.get(SubscriptionManager::class, null, null),
                    scope.get(ConnectivityChecker::class, null, null),
                    scope.get(SubscriptionServiceHolder::class, null, null)
                )
            },
            s,
            anyTypes,
        )
        // Singleton, so its SubscriptionServiceHolder, and the Retrofit service inside it, are
        // created once, at the first resolution. The URL read at that moment stays in use.
        // ClearSubscriptionsUseCase, UpdateSubscriptionsUseCase,
        // SynchronizePurchasedSubscriptionUseCase, ActiveSubscriptionObserver and
        // ChangeSubscriptionViewModel all share this one repository.
        module.indexPrimaryType(SingleInstanceFactory(definition12))

        val definition13 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            ApiMapper::class,
            null,
            { parameters -> val scope = this; ApiMapper(scope.get(DateParser::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition13))

        // Each resolution builds a chain of new factory objects.
        // SynchronizePurchasedSubscriptionUseCase brings its own AcknowledgePurchaseUseCase,
        // CheckoutTracker and PianoPurchaseUseCase. SyncGoogleSubscriptionsUseCase brings
        // UpdateSubscriptionsUseCase and ClearSubscriptionsUseCase. Only the two singletons are
        // shared across the chain.
        val definition14 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            ChangeSubscriptionCoordinator::class,
            null,
            { parameters -> val scope = this
                ChangeSubscriptionCoordinator(
                    scope.get(BillingParamsBuilder::class, null, null),
                    scope.get(SubscriptionManager::class, null, null),
                    scope.get(SynchronizePurchasedSubscriptionUseCase::class, null, null),
                    scope.get(SyncGoogleSubscriptionsUseCase::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition14))

        // ClearSubscriptionsUseCase is a factory, so this use case gets its own instance of it.
        // Both still hold the same SubscriptionRepository singleton.
        val definition15 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            UpdateSubscriptionsUseCase::class,
            null,
            { parameters -> val scope = this
                UpdateSubscriptionsUseCase(
                    scope.get(ClearSubscriptionsUseCase::class, null, null),
                    scope.get(AppComponents::class, null, null),
                    scope.get(SubscriptionRepository::class, null, null),
                    scope.get(UserSession::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition15))

        // PianoClientRemoteDataSource and PianoTokenRepository are not declared in this module, so
        // another loaded module has to provide them.
        val definition16 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            PianoPurchaseUseCase::class,
            null,
            { parameters -> val scope = this
                PianoPurchaseUseCase(
                    scope.get(PianoClientRemoteDataSource::class, null, null),
                    scope.get(PianoTokenRepository::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition16))

        // Each SyncGoogleSubscriptionsUseCase gets a new UpdateSubscriptionsUseCase but the shared
        // SubscriptionManager.
        val definition17 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            SyncGoogleSubscriptionsUseCase::class,
            null,
            { parameters -> val scope = this; SyncGoogleSubscriptionsUseCase(scope.get(SubscriptionManager::class, null, null), scope.get(UpdateSubscriptionsUseCase::class, null, null)) },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition17))

        val definition18 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            RestoreSubscriptionsUseCase::class,
            null,
            { parameters -> val scope = this
                RestoreSubscriptionsUseCase(
                    scope.get(SubscriptionManager::class, null, null),
                    scope.get(SynchronizePurchasedSubscriptionUseCase::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition18))

        // Asks for the ioScheduler name again, as AcknowledgePurchaseUseCase does. Whether both
        // receive one scheduler object depends on how that named definition is declared.
        val definition19 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            SynchronizePurchasedSubscriptionUseCase::class,
            null,
            { parameters -> val scope = this
                SynchronizePurchasedSubscriptionUseCase(
                    scope.get(AcknowledgePurchaseUseCase::class, null, null),
                    scope.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null),
                    scope.get(SubscriptionRepository::class, null, null),
                    scope.get(CheckoutTracker::class, null, null),
                    scope.get(PianoPurchaseUseCase::class, null, null),
                    scope.get(UserSession::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition19))

        val definition20 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            ActiveSubscriptionObserver::class,
            null,
            { parameters -> val scope = this
                ActiveSubscriptionObserver(
                    scope.get(SubscriptionRepository::class, null, null),
                    scope.get(CheckoutTracker::class, null, null),
                    scope.get(UserSession::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition20))

        // A factory, so SynchronizePurchasedSubscriptionUseCase, ActiveSubscriptionObserver and
        // SubscriptionCoordinator each get their own CheckoutTracker, each with its own
        // SubscriptionStatusResolver.
        val definition21 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            CheckoutTracker::class,
            null,
            { parameters -> val scope = this
                CheckoutTracker(
                    scope.get(AppComponents::class, null, null),
                    scope.get(DateFormatter::class, null, null),
                    scope.get(AnalyticsActions::class, null, null),
                    scope.get(SubscriptionStatusResolver::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition21))

        // Takes its input from resolution parameters, not from the container. The lambda
        // destructures the first parameter as MetadataHolder, so a caller has to pass that value,
        // as RalbeDorOfferPageViewModel below does.
        val definition22 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            WeldeRexStreams::class,
            null,
            { (metadataSource: MetadataHolder) -> val scope = this
                // Forwards the same metadata object as the parameter for resolving
                // PianoEventTracker, whose definition is not in this module.
                WeldeRexStreams(scope.get(PianoEventTracker::class, null) { org.koin.core.parameter.parametersOf(metadataSource) })
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition22))

        // Resolves the computationScheduler name, unlike the use cases above, which take
        // ioScheduler.
        val definition24 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            SubscriptionCoordinator::class,
            null,
            { parameters -> val scope = this
                SubscriptionCoordinator(
                    scope.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
                    scope.get(AppComponents::class, null, null),
                    scope.get(CheckoutTracker::class, null, null),
                    scope.get(SyncGoogleSubscriptionsUseCase::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition24))

        val definition25 = org.koin.core.definition.BeanDefinition(
            rootScopeQualifier,
            SubscriptionStatusResolver::class,
            null,
            { parameters -> SubscriptionStatusResolver() },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition25))

        // RalbeDorOfferPageViewModel can only be resolved inside the scope keyed by RalbeDorOfferPageFragment. It
        // is not available from the module's root definitions.
        val scopeKey1 = org.koin.core.qualifier.TypeQualifier(RalbeDorOfferPageFragment::class)
        // scopeKeys holds the module itself, which ScopeDSL takes together with the scope key.
        val scopeKeys = module
        // Only scopeQualifier is read back from this ScopeDSL, and it yields scopeKey1. The DSL's
        // own declaration helpers are not used.
        val scopeDefinition = org.koin.dsl.ScopeDSL(scopeKey1, scopeKeys)
        // Inside the fragment scope, root dependencies such as AppComponents and
        // SubscriptionManager are still found, through the scope's link to the root scope.
        val definition28 = org.koin.core.definition.BeanDefinition(
            scopeDefinition.scopeQualifier,
            RalbeDorOfferPageViewModel::class,
            null,
            { parameters -> val scope = this
                // resolved up front and handed to the tracking streams as their metadata source
                val trackingMetadata: AbosMetadataProvider = scope.get(AbosMetadataProvider::class, null, null)
                // The same AbosMetadataProvider instance is both the first argument and the
                // WeldeRexStreams parameter, so the view model and its tracking streams see one
                // object. Each get in the scope builds a new view model.
                RalbeDorOfferPageViewModel(
                    trackingMetadata,
                    scope.get(WeldeRexStreams::class, null) { org.koin.core.parameter.parametersOf(trackingMetadata) },
                    scope.get(LandingSectionProvider::class, null, null),
                    scope.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
                    scope.get(AppComponents::class, null, null),
                    scope.get(PageNavigator::class, null, null),
                    scope.get(SubscriptionManager::class, null, null),
                    scope.get(ResourceProvider::class, null, null),
                    scope.get(StartPianoExperienceUseCase::class, null, null),
                    scope.get(SubscriptionCoordinator::class, null, null),
                    scope.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null),
                    scope.get(WidgetPresenterFactory::class, null, null)
                )
            },
            f,
            anyTypes,
        )
        // The key includes the fragment scope qualifier, so this entry never collides with a
        // root-scope key for the same type.
        module.indexPrimaryType(FactoryInstanceFactory(definition28))
        // Records this scope key on the module. The module then carries the RalbeDorOfferPageFragment
        // scope as well as the definition added above.
        module.scopes.add(scopeKey1)

        // Same pattern as the RalbeDorOfferPageFragment scope: the scope key comes from the
        // fragment class, a factory view model is placed under it, and the key is added to
        // module.scopes.
        val scopeKey2 = org.koin.core.qualifier.TypeQualifier(ChangeSubscriptionFragment::class)
        val scopeDefinition2 = org.koin.dsl.ScopeDSL(scopeKey2, module)
        val definition29 = org.koin.core.definition.BeanDefinition(
            scopeDefinition2.scopeQualifier,
            ChangeSubscriptionViewModel::class,
            null,
            { parameters -> val scope = this
                // ChangeSubscriptionCoordinator is a root-scope factory, so each view model gets
                // its own coordinator. The SubscriptionRepository passed here is the shared
                // singleton.
                ChangeSubscriptionViewModel(
                    scope.get(ChangeSubscriptionCoordinator::class, null, null),
                    scope.get(AppComponents::class, null, null),
                    scope.get(DateFormatter::class, null, null),
                    scope.get(PageNavigator::class, null, null),
                    scope.get(ResourceProvider::class, null, null),
                    scope.get(SubscriptionRepository::class, null, null),
                    scope.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
                )
            },
            f,
            anyTypes,
        )
        module.indexPrimaryType(FactoryInstanceFactory(definition29))
        // Adds the ChangeSubscriptionFragment key to the module's scopes, next to the view model
        // indexed under it above.
        module.scopes.add(scopeKey2)
    }
}
