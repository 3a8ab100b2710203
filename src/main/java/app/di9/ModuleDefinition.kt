/*
 * Registers the app's core dependencies with Koin: startup and consent components, the headless
 * consent SDK, logging, migration checks, onboarding flags and a shared OkHttp client. configure
 * adds each type through private factory and single helpers that build a BeanDefinition by hand
 * and index it under one class. Each definition's construction logic lives in a stateless
 * Function2 builder class, reached through its companion's instance. Builders run only when a type
 * is looked up, so registration order does not matter, but every type a builder asks for must be
 * resolvable from the container at that moment. Seven types are singletons shared by all their
 * consumers; the rest are rebuilt on every lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di9

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import android.content.Context
import buildinfo.Configuration
import app.consent.OneTrustConsentWrapper
import app.consent2.CmpInitializer
import app.consent2.ConsentSdkUpdater
import app.cookies.CookieRepository
import app.lifecycle.AppLifecycleObserver
import app.logging2.LoggingController
import app.logging2.TrackerLogTree
import app.migration.MigrationChecker
import app.network3.CacheFactory
import app.network3.CookieJarImpl
import app.network3.UserAgentInterceptor
import app.onboarding5.OnboardingFlagSetterA
import app.onboarding5.OnboardingFlagSetterB
import app.onboarding5.OnboardingFlagSetterC
import app.onboarding5.OnboardingGate
import app.onboarding5.UserSessionStore
import app.permission.PermissionChecker
import app.push.onesignal.OneSignalInitializer
import app.pushsync.PushInitializer
import app.resources.DeviceIdProvider
import app.resources.FileLocator
import app.resources.StatFsProvider
import app.rxerrors.RxErrorHandlerSetup
import app.startup.AppCompatInitializer
import app.startup.AppInitializer
import app.startup.AppStartupUseCase
import app.startup2.StartupFlags
import app.sync.SyncManager
import app.subscription.SyncGoogleSubscriptionsUseCase
import app.usermapping.UserMapper
import app.version4.AppVersionMapper
import app.widget.tracking.UserTrackingService
import analytics.startup.AnalyticsStartupCoordinator
import article.meta.ArticleMetadata
import cache.interceptor.CacheControlInterceptor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.ringpublishing.tracking.RingPublishingTracking
import network.NetworkMonitor
import consent.onetrust.OneTrustConsentManager
import consent2.CmpConsentManager
import consent2.ConsentBroadcastReceiver
import consent5.ConsentCategoryTracker
import date.adapter.DateTypeAdapter
import di4.createBrowserModule
import app.events.EventStream
import app.events.EventStreamSource
import java.util.Date
import kotlin.reflect.KClass
import org.koin.android.ext.koin.androidContext
import migration.MigrationRunner
import migration.MigrationStatusResolver
import onboarding.OnboardingStatusRepository
import sdk.init.SdkConfigurator
import session.CookieInjector
import session.UserSessionUpdater
import storage.prefs.AppPreferences
import storage.prefs.SecurePreferences
import tracking3.AppVersionChecker
import tracking7.AnalyticsTracker
import user.UserRepository

/**
 * Holds the definition lambda and the builders it registers; nothing here creates an instance
 * until Koin looks a type up.
 */
object ModuleDefinition {

    /**
     * Receiver lambda that createAppModule hands to Koin's module(); Koin runs it while building
     * the module, which in turn runs configure.
     */
    val moduleDefinition: org.koin.core.module.Module.() -> Unit = { configure() }

    /**
     * Every registration uses a null qualifier and no secondary types, so each definition is keyed
     * by its class alone, and a second registration of the same class would reuse that key.
     */
    private fun org.koin.core.module.Module.configure() {
        // Includes the browser module, so its definitions sit alongside the ones added below and
        // can be resolved by these factories.
        includes(createBrowserModule())

        // AppVersionMapper is registered before AppVersionChecker, which its builder needs; this
        // works because the builder runs only at lookup time, when every definition here is
        // already indexed.
        factory(AppVersionMapper::class, ResponseMapperFactory.instance)

        // A MigrationChecker lookup builds a new AppVersionMapper and a new AppVersionChecker each
        // time, while MigrationChecker and AppVersionChecker both receive the same
        // MigrationStatusResolver singleton.
        factory(MigrationChecker::class, ConsentSyncFactory.instance)
        factory(AppVersionChecker::class, ConsentMapperFactory.instance)

        // A single, so every consumer, such as UserSessionStore, shares one Gson configured with
        // the Date adapter.
        single(Gson::class, GsonFactory.instance)

        // The OneTrustConsentWrapper, CmpConsentManager, OneTrustConsentManager and
        // consent4.CmpInitializer builders all receive the one OTPublishersHeadlessSDK singleton
        // registered below.
        factory(OneTrustConsentWrapper::class, OtBannerAdapterFactory.instance)

        factory(ConsentBroadcastReceiver::class, TrackingGatewayFactory.instance)
        // Two classes are named CmpInitializer: this one is written fully qualified as consent4,
        // while the bare name CmpInitializer in this file means the imported app.consent2 class.
        factory(consent4.CmpInitializer::class, ConfigRepositoryFactory.instance)


        // A single, so ConsentBroadcastReceiver, ConsentSdkUpdater and app.consent2.CmpInitializer
        // all work against the same CmpConsentManager.
        single(CmpConsentManager::class, TrackingServiceFactory.instance)

        factory(ConsentCategoryTracker::class, ProfileMapperFactory.instance)
        factory(OneTrustConsentManager::class, OtSdkAdapterFactory.instance)

        // Rebuilt on every lookup, each time with a new ConsentSdkUpdater and
        // consent4.CmpInitializer but the shared StartupFlags, MigrationStatusResolver and
        // CmpConsentManager.
        factory(app.consent2.CmpInitializer::class, TrackingUseCaseFactory.instance)
        // Created on first lookup rather than at module load, because createAppModule turns off
        // eager creation; the SDK's Context lookup happens at that moment.
        single(OTPublishersHeadlessSDK::class, OtSdkSingleFactory.instance)

        factory(ConsentSdkUpdater::class, TrackingRepositoryFactory.instance)

        factory(EventStream::class, EventStreamFactory.instance)

        factory(AppCompatInitializer::class, SessionStoreFactory.instance)

        // Each AppInitializer receives a fresh AppCompatInitializer, EventStream,
        // LoggingController and RxErrorHandlerSetup, since all four are registered as factories.
        factory(AppInitializer::class, SessionManagerFactory.instance)

        factory(AppStartupUseCase::class, ReportingUseCaseFactory.instance)

        // SyncManager receives its own new AppLifecycleObserver, because that type is a factory;
        // the observer still shares the StartupFlags singleton with other consumers.
        factory(SyncManager::class, PreferencesRepositoryFactory.instance)
        factory(AppLifecycleObserver::class, PolicyLoaderFactory.instance)

        factory(TrackerLogTree::class, CacheProviderFactory.instance)

        factory(LoggingController::class, CacheStoreFactory.instance)

        // UserAgentInterceptor and CacheFactory are factories, but the OkHttpClient singleton asks
        // for each only once, when the client is first built.
        factory(UserAgentInterceptor::class, ApiClientFactory.instance)

        factory(CacheFactory::class, ApiServiceFactory.instance)

        // A single, so the client's cookie jar and any other lookup of CookieJarImpl return the
        // same object.
        single(CookieJarImpl::class, ApiConfigFactory.instance)

        // HttpClientFactory builds the one OkHttpClient that every consumer of the client shares.
        single(okhttp3.OkHttpClient::class, HttpClientFactory.instance)
        // A single shared by the AppVersionChecker, MigrationChecker, app.consent2.CmpInitializer
        // and AppStartupUseCase builders, the four that ask for it.
        single(MigrationStatusResolver::class, ConsentRepositoryFactory.instance)
        // The three onboarding flag setters are each built from AppPreferences alone.
        factory(OnboardingFlagSetterA::class, DeviceInfoFactory.instance)

        factory(OnboardingFlagSetterB::class, DeviceInfoMapperFactory.instance)
        factory(OnboardingFlagSetterC::class, DeviceInfoSourceFactory.instance)

        factory(UserSessionStore::class, ConsentHttpServiceFactory.instance)
        factory(OnboardingGate::class, ConsentSourceFactory.instance)

        factory(RxErrorHandlerSetup::class, AnalyticsStubFactory.instance)

        // A single, so the StartupFlags object used by app.consent2.CmpInitializer,
        // ConsentSdkUpdater, AppLifecycleObserver and AppStartupUseCase is the same one, and flags
        // set through one of them are seen by the others.
        single(StartupFlags::class, EventLoggerFactory.instance)
    }

    // Adds a definition that builds a new instance on every lookup.
    private fun <T> org.koin.core.module.Module.factory(kClass: KClass<*>, definition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, T>) {
        // The definition sits in the root scope with no qualifier and an empty list of secondary
        // types, so a lookup by a supertype such as okhttp3.Interceptor does not find it; callers
        // must ask for the exact class given here.
        val beanDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, kClass, null, definition, org.koin.core.definition.Kind.Factory, emptyList())
        // Indexes the definition only under kClass; FactoryInstanceFactory calls definition again
        // on every get. A get for a type with no definition fails at that lookup, not when the
        // module is loaded.
        indexPrimaryType(FactoryInstanceFactory(beanDefinition))
    }

    // Adds a definition whose instance is created once and then shared.
    private fun <T> org.koin.core.module.Module.single(kClass: KClass<*>, definition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, T>) {
        // Uses the same key layout as factory and differs only in Kind.Singleton.
        val beanDefinition = org.koin.core.definition.BeanDefinition(rootScopeQualifier, kClass, null, definition, org.koin.core.definition.Kind.Singleton, emptyList())
        // SingleInstanceFactory calls definition on the first get and returns the cached result
        // after that.
        indexPrimaryType(SingleInstanceFactory(beanDefinition))
    }

    /**
     * Builds AppVersionMapper from an AppVersionChecker that the factory definition creates fresh
     * for each call.
     */
    private class ResponseMapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppVersionMapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): AppVersionMapper = AppVersionMapper(
            p1.get(AppVersionChecker::class, null, null)
        )

        /**
         * The shared instance is created when the companion is first loaded and is what configure
         * registers; the builder class has no fields, so one object can serve every lookup.
         */
        companion object {
            val instance = ResponseMapperFactory()
        }
    }

    /**
     * Builds consent4.CmpInitializer with the Scheduler registered under the name ioScheduler; a
     * Scheduler registered without that exact name would not match this lookup.
     */
    private class ConfigRepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, consent4.CmpInitializer> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): consent4.CmpInitializer = consent4.CmpInitializer(
            p1.get(Configuration::class, null, null),
            p1.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("ioScheduler"), null),
            p1.get(OTPublishersHeadlessSDK::class, null, null)
        )

        companion object {
            val instance = ConfigRepositoryFactory()
        }
    }

    /**
     * Wires seven collaborators into AppInitializer; OneSignalInitializer, NetworkMonitor and
     * EventStreamSource are not registered by configure itself, so they must come from the
     * included browser module or another loaded module.
     */
    private class SessionManagerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppInitializer> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): AppInitializer = AppInitializer(
            p1.get(AppCompatInitializer::class, null, null),
            p1.get(EventStream::class, null, null),
            p1.get(LoggingController::class, null, null),
            p1.get(OneSignalInitializer::class, null, null),
            p1.get(NetworkMonitor::class, null, null),
            p1.get(RxErrorHandlerSetup::class, null, null),
            p1.get(EventStreamSource::class, null, null)
        )

        companion object {
            val instance = SessionManagerFactory()
        }
    }

    /**
     * Builds the app.consent2 CmpInitializer; the bare CmpInitializer constructor call resolves
     * through the import to that class, matching the declared return type.
     */
    private class TrackingUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.consent2.CmpInitializer> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): app.consent2.CmpInitializer = CmpInitializer(
            p1.get(StartupFlags::class, null, null),
            p1.get(MigrationStatusResolver::class, null, null),
            p1.get(CmpConsentManager::class, null, null),
            p1.get(consent4.CmpInitializer::class, null, null),
            p1.get(Configuration::class, null, null),
            p1.get(ConsentSdkUpdater::class, null, null)
        )

        companion object {
            val instance = TrackingUseCaseFactory()
        }
    }

    private class EventStreamFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EventStream> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): EventStream = EventStream(
            p1.get(ArticleMetadata::class, null, null),
            p1.get(AppPreferences::class, null, null)
        )

        companion object {
            val instance = EventStreamFactory()
        }
    }

    /**
     * Registered as a single, so invoke, and with it the SDK constructor, runs once per container.
     */
    private class OtSdkSingleFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OTPublishersHeadlessSDK> {
        /**
         * The SDK needs a Context, taken from the container through ModuleExtKt.androidContext rather than resolved
         * by type.
         */
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): OTPublishersHeadlessSDK = OTPublishersHeadlessSDK(p1.androidContext())

        companion object {
            val instance = OtSdkSingleFactory()
        }
    }

    private class OtBannerAdapterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OneTrustConsentWrapper> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): OneTrustConsentWrapper = OneTrustConsentWrapper(p1.get(OTPublishersHeadlessSDK::class, null, null))

        companion object {
            val instance = OtBannerAdapterFactory()
        }
    }

    /**
     * Builds ConsentSdkUpdater from nine inputs: eight container lookups plus the
     * RingPublishingTracking object passed directly, which therefore cannot be swapped through the
     * container.
     */
    private class TrackingRepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConsentSdkUpdater> {
        /**
         * Context is looked up here by type, unlike in OtSdkSingleFactory, so a definition keyed
         * by Context must exist in the container.
         */
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): ConsentSdkUpdater = ConsentSdkUpdater(
            p1.get(FirebaseAnalytics::class, null, null),
            p1.get(StartupFlags::class, null, null),
            p1.get(CmpConsentManager::class, null, null),
            p1.get(ConsentCategoryTracker::class, null, null),
            p1.get(Configuration::class, null, null),
            p1.get(Context::class, null, null),
            p1.get(com.google.firebase.crashlytics.FirebaseCrashlytics::class, null, null),
            p1.get(DeviceIdProvider::class, null, null),
            RingPublishingTracking
        )

        companion object {
            val instance = TrackingRepositoryFactory()
        }
    }

    /**
     * Builds SyncManager with the Scheduler named computationScheduler; CookieInjector,
     * SyncGoogleSubscriptionsUseCase, UserSessionUpdater, UserRepository and UserTrackingService
     * are not registered by configure itself.
     */
    private class PreferencesRepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SyncManager> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): SyncManager = SyncManager(
            p1.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            p1.get(Configuration::class, null, null),
            p1.get(AppLifecycleObserver::class, null, null),
            p1.get(CookieInjector::class, null, null),
            p1.get(SyncGoogleSubscriptionsUseCase::class, null, null),
            p1.get(UserSessionUpdater::class, null, null),
            p1.get(UserRepository::class, null, null),
            p1.get(UserTrackingService::class, null, null)
        )

        companion object {
            val instance = PreferencesRepositoryFactory()
        }
    }

    /**
     * The receiver gets the shared CmpConsentManager but a new ConsentSdkUpdater, which in turn
     * gets its own new ConsentCategoryTracker.
     */
    private class TrackingGatewayFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConsentBroadcastReceiver> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): ConsentBroadcastReceiver = ConsentBroadcastReceiver(
            p1.get(CmpConsentManager::class, null, null),
            p1.get(ConsentSdkUpdater::class, null, null)
        )

        companion object {
            val instance = TrackingGatewayFactory()
        }
    }

    /**
     * Needs a Scheduler registered under the name uiScheduler; without that name the lookup fails
     * when this builder runs.
     */
    private class PolicyLoaderFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppLifecycleObserver> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): AppLifecycleObserver = AppLifecycleObserver(
            p1.get(StartupFlags::class, null, null),
            p1.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null)
        )

        companion object {
            val instance = PolicyLoaderFactory()
        }
    }

    private class GsonFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Gson> {
        /**
         * run makes the GsonBuilder the receiver, so registerTypeAdapter and create act on it, and
         * create's result becomes the returned Gson.
         */
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): Gson = GsonBuilder().run {
            // Values of type java.util.Date are handled by DateTypeAdapter; all other types keep
            // Gson's default handling.
            registerTypeAdapter(
                Date::class.java,
                DateTypeAdapter()
            )
            // Adapters must be registered before create, because later changes to the builder do
            // not reach a Gson it already produced.
            create()
        }

        companion object {
            val instance = GsonFactory()
        }
    }

    /**
     * Builds AppStartupUseCase; its CmpInitializer argument is the app.consent2 class, rebuilt for
     * each use case, and its scheduler is the one named computationScheduler.
     */
    private class ReportingUseCaseFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppStartupUseCase> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): AppStartupUseCase = AppStartupUseCase(
            p1.get(SdkConfigurator::class, null, null),
            p1.get(StartupFlags::class, null, null),
            p1.get(MigrationStatusResolver::class, null, null),
            p1.get(io.reactivex.rxjava3.core.Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null),
            p1.get(Configuration::class, null, null),
            p1.get(CmpInitializer::class, null, null),
            p1.get(AnalyticsStartupCoordinator::class, null, null),
            p1.get(PushInitializer::class, null, null),
            p1.get(UserRepository::class, null, null)
        )

        companion object {
            val instance = ReportingUseCaseFactory()
        }
    }

    /**
     * Wraps AnalyticsTracker; TrackerLogTree below is built from the same single dependency.
     */
    private class ProfileMapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ConsentCategoryTracker> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): ConsentCategoryTracker = ConsentCategoryTracker(p1.get(AnalyticsTracker::class, null, null))

        companion object {
            val instance = ProfileMapperFactory()
        }
    }

    /**
     * AppCompatInitializer needs nothing from the container, so each lookup just constructs a new
     * one.
     */
    private class SessionStoreFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppCompatInitializer> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): AppCompatInitializer = AppCompatInitializer()

        companion object {
            val instance = SessionStoreFactory()
        }
    }

    /**
     * Runs once, since CmpConsentManager is a single, and receives the same SDK object as every
     * other consent wrapper in this module.
     */
    private class TrackingServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CmpConsentManager> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): CmpConsentManager = CmpConsentManager(p1.get(OTPublishersHeadlessSDK::class, null, null))

        companion object {
            val instance = TrackingServiceFactory()
        }
    }

    private class OtSdkAdapterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OneTrustConsentManager> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): OneTrustConsentManager = OneTrustConsentManager(p1.get(OTPublishersHeadlessSDK::class, null, null))

        companion object {
            val instance = OtSdkAdapterFactory()
        }
    }

    /**
     * Combines the shared MigrationStatusResolver with Configuration; a new checker is built for
     * each MigrationChecker or AppVersionMapper that needs one.
     */
    private class ConsentMapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppVersionChecker> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): AppVersionChecker = AppVersionChecker(
            p1.get(MigrationStatusResolver::class, null, null),
            p1.get(Configuration::class, null, null)
        )

        companion object {
            val instance = ConsentMapperFactory()
        }
    }

    private class ConsentSyncFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MigrationChecker> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): MigrationChecker = MigrationChecker(
            p1.get(MigrationRunner::class, null, null),
            p1.get(MigrationStatusResolver::class, null, null),
            p1.get(AppVersionMapper::class, null, null)
        )

        companion object {
            val instance = ConsentSyncFactory()
        }
    }

    private class CacheProviderFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TrackerLogTree> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): TrackerLogTree = TrackerLogTree(p1.get(AnalyticsTracker::class, null, null))

        companion object {
            val instance = CacheProviderFactory()
        }
    }

    /**
     * LoggingController is built from Configuration alone, and AppInitializer receives a new one
     * on each lookup.
     */
    private class CacheStoreFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LoggingController> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): LoggingController = LoggingController(p1.get(Configuration::class, null, null))

        companion object {
            val instance = CacheStoreFactory()
        }
    }

    private class ApiClientFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UserAgentInterceptor> {
        /**
         * Only the networking part of the configuration is handed over, not the whole
         * Configuration.
         */
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): UserAgentInterceptor = UserAgentInterceptor(p1.get<Configuration>(Configuration::class, null, null).networking)

        companion object {
            val instance = ApiClientFactory()
        }
    }

    /**
     * StatFsProvider is constructed directly rather than looked up, so each CacheFactory gets its
     * own instance.
     */
    private class ApiServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CacheFactory> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): CacheFactory = CacheFactory(p1.get(FileLocator::class, null, null), StatFsProvider())

        companion object {
            val instance = ApiServiceFactory()
        }
    }

    /**
     * Backs the shared cookie jar with the CookieRepository from the container.
     */
    private class ApiConfigFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CookieJarImpl> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): CookieJarImpl = CookieJarImpl(p1.get(CookieRepository::class, null, null))

        companion object {
            val instance = ApiConfigFactory()
        }
    }

    /**
     * Runs once for the OkHttpClient single. Each lookup below names the concrete class and casts
     * the result to the OkHttp type the builder method expects, because definitions are not
     * indexed under their interfaces. In OkHttp, the application interceptor sees every call,
     * including ones answered from the cache, while network interceptors run only for requests
     * that reach the network.
     */
    private class HttpClientFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, okhttp3.OkHttpClient> {
        /**
         * The user agent interceptor goes in through addInterceptor, while the HTTP logging interceptor and
         * CacheControlInterceptor go in through addNetworkInterceptor, so they are added by different calls.
         * Interceptors in each list run in the order they are added.
         */
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): okhttp3.OkHttpClient = okhttp3.OkHttpClient.Builder()
            .addInterceptor(p1.get<okhttp3.Interceptor>(UserAgentInterceptor::class, null, null))
            .addNetworkInterceptor(p1.get<okhttp3.Interceptor>(okhttp3.logging.HttpLoggingInterceptor::class, null, null))
            .addNetworkInterceptor(CacheControlInterceptor())
            .cache(p1.get<CacheFactory>(CacheFactory::class, null, null).createCache())
            .cookieJar(p1.get<okhttp3.CookieJar>(CookieJarImpl::class, null, null))
            .build()

        companion object {
            val instance = HttpClientFactory()
        }
    }

    /**
     * Built once from Configuration, FileLocator and AppPreferences, then shared by all four
     * consumers.
     */
    private class ConsentRepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MigrationStatusResolver> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): MigrationStatusResolver = MigrationStatusResolver(
            p1.get(Configuration::class, null, null),
            p1.get(FileLocator::class, null, null),
            p1.get(AppPreferences::class, null, null)
        )

        companion object {
            val instance = ConsentRepositoryFactory()
        }
    }

    /**
     * Each onboarding flag setter is built from AppPreferences alone; the three builders differ
     * only in which class they construct.
     */
    private class DeviceInfoFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OnboardingFlagSetterA> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): OnboardingFlagSetterA = OnboardingFlagSetterA(p1.get(AppPreferences::class, null, null))

        companion object {
            val instance = DeviceInfoFactory()
        }
    }

    private class DeviceInfoMapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OnboardingFlagSetterB> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): OnboardingFlagSetterB = OnboardingFlagSetterB(p1.get(AppPreferences::class, null, null))

        companion object {
            val instance = DeviceInfoMapperFactory()
        }
    }

    private class DeviceInfoSourceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OnboardingFlagSetterC> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): OnboardingFlagSetterC = OnboardingFlagSetterC(p1.get(AppPreferences::class, null, null))

        companion object {
            val instance = DeviceInfoSourceFactory()
        }
    }

    /**
     * UserSessionStore gets the Gson singleton, both preference stores and UserMapper.
     */
    private class ConsentHttpServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UserSessionStore> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): UserSessionStore = UserSessionStore(
            p1.get(Gson::class, null, null),
            p1.get(AppPreferences::class, null, null),
            p1.get(SecurePreferences::class, null, null),
            p1.get(UserMapper::class, null, null)
        )

        companion object {
            val instance = ConsentHttpServiceFactory()
        }
    }

    /**
     * OnboardingGate's two inputs, OnboardingStatusRepository and PermissionChecker, are not
     * registered by configure itself.
     */
    private class ConsentSourceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OnboardingGate> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): OnboardingGate = OnboardingGate(
            p1.get(OnboardingStatusRepository::class, null, null),
            p1.get(PermissionChecker::class, null, null)
        )

        companion object {
            val instance = ConsentSourceFactory()
        }
    }

    /**
     * Takes no arguments, so each lookup yields an independent RxErrorHandlerSetup.
     */
    private class AnalyticsStubFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RxErrorHandlerSetup> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): RxErrorHandlerSetup = RxErrorHandlerSetup()

        companion object {
            val instance = AnalyticsStubFactory()
        }
    }

    /**
     * Constructed with no arguments on first lookup; from then on this one object serves every
     * StartupFlags consumer.
     */
    private class EventLoggerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, StartupFlags> {
        override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): StartupFlags = StartupFlags()

        companion object {
            val instance = EventLoggerFactory()
        }
    }
}
