/*
 * Registers the app's analytics and tracking objects with Koin, building each binding by hand
 * instead of through the usual DSL calls. appModule hands defineModules to Koin's module builder,
 * which fills the new Module with one BeanDefinition per type, all in the root scope and with no
 * qualifier. Each definition points at a private lambda that resolves its constructor arguments
 * from the Scope at lookup time, so the order in which the definitions are indexed has no effect
 * on resolution. Singleton definitions run their lambda once and share the result across the
 * container. Factory definitions run it again on every lookup, so a factory dependency of a
 * singleton is fixed when that singleton is first created.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di17

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import ad.SetProductPublisherIdUseCase
import analytics.firebase.FirebaseTracker
import analytics.startup.AnalyticsStartupCoordinator
import android.app.Application
import android.content.Context
import app.analytics.EventMetadataEnricher
import app.analytics.comscore.ComScoreInitializer
import app.analytics.comscore.ComScoreLifecycleBridge
import app.analytics.comscore.ComScoreTracker
import buildinfo.Configuration
import app.cookies.CookieRepository
import app.hero.EmbedUrlProvider
import app.lifecycle.AppLifecycleObserver
import app.links2.ReferenceParser
import app.resources.DeviceIdProvider
import app.startup2.StartupFlags
import app.tracking.KeepAliveReporter
import app.tracking.KropkaSdkInitializer
import app.tracking.ringpublishing.TrackingConfigMapper
import app.widget.tracking.UserTrackingService
import article.metadata.ArticleMetadataFactory
import article.path.ArticlePathResolver
import ch.blick.news.tracking.livemonitor.LiveMonitorService
import ch.blick.news.tracking.prolitteris.ProlitterisService
import com.google.firebase.analytics.FirebaseAnalytics
import com.ringpublishing.tracking.RingPublishingTracking
import consent2.CmpConsentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module
import tracking9.TrackingContainer
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import tracking.TrackingReportRecorder
import tracking3.TrackingCookieFactory
import tracking4.ArticlePageViewTracker
import tracking7.AnalyticsTracker
import user.UserRepository
import user.subscription.SubscriptionStatusResolver
import app.useragent.UserAgentProvider

/**
 * Exposes this module for the container. The definitions are added when ModuleDSLKt invokes
 * defineModules.
 */
object AppModules {
    /**
     * JvmStatic lets Java callers invoke appModule as a static method. Each call builds a new
     * Module and runs defineModules on it again.
     */
    @JvmStatic
    fun appModule(): Module = module(
        moduleDeclaration = AppModuleDefinition::defineModules,
    )

    /**
     * Holds the registration routine and every definition lambda. The lambdas are properties of
     * this object, so they are initialized when the object is first accessed, which happens before
     * defineModules can read them.
     */
    private object AppModuleDefinition {
        // Adds sixteen definitions, five of them singletons and eleven factories. A null qualifier
        // and an empty secondaryTypes list mean each type can be resolved only by its exact
        // primary type, and only unnamed.
        fun defineModules(module: Module) {
            // Each registration sits in its own run block, so the local name beanDefinition can be
            // reused without clashing with the other blocks.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = ComScoreInitializer::class,
                    qualifier = null,
                    definition = ComScoreInitializerDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                // The definition takes effect only once its instance factory is indexed in the module.
                // Building the BeanDefinition by itself registers nothing.
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // Factory kind, so every resolution builds a new bridge, and each bridge also resolves
            // a new ComScoreTracker.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = ComScoreLifecycleBridge::class,
                    qualifier = null,
                    definition = ComScoreLifecycleBridgeDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // ComScoreTracker is a factory. The bridge and the AnalyticsTracker singleton
            // therefore receive separate ComScoreTracker instances rather than one shared object.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = ComScoreTracker::class,
                    qualifier = null,
                    definition = ComScoreTrackerDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // Each coordinator gets a fresh ComScoreInitializer and ComScoreLifecycleBridge, but
            // all coordinators share the single KropkaSdkInitializer.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = AnalyticsStartupCoordinator::class,
                    qualifier = null,
                    definition = AnalyticsStartupCoordinatorDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // Definitions indexed through a SingleInstanceFactory are all of Kind.Singleton; the
            // ones indexed through a FactoryInstanceFactory are all of Kind.Factory.
            run {
                // Singleton, so FirebaseAnalytics.getInstance runs only on the first lookup, and
                // every FirebaseTracker built afterwards wraps that same instance.
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = FirebaseAnalytics::class,
                    qualifier = null,
                    definition = FirebaseAnalyticsDefinition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(SingleInstanceFactory(beanDefinition))
            }
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = EventMetadataEnricher::class,
                    qualifier = null,
                    definition = EventMetadataEnricherDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // Singleton, so one recorder and its computation scheduler are shared by every lookup
            // of TrackingReportRecorder.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = TrackingReportRecorder::class,
                    qualifier = null,
                    definition = TrackingReportRecorderDefinition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(SingleInstanceFactory(beanDefinition))
            }
            // Factory kind: every lookup creates a tracker with a new EventMetadataEnricher around
            // the shared FirebaseAnalytics.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = FirebaseTracker::class,
                    qualifier = null,
                    definition = FirebaseTrackerDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = FirebaseCrashlytics::class,
                    qualifier = null,
                    definition = CrashlyticsDefinition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(SingleInstanceFactory(beanDefinition))
            }
            // Factory kind with no dependencies; each KeepAliveReporter that is built gets its own
            // ArticleMetadataFactory.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = ArticleMetadataFactory::class,
                    qualifier = null,
                    definition = ArticleMetadataDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // Singleton, so the SDK initializer and the helper objects its lambda constructs
            // directly are created only once per container.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = KropkaSdkInitializer::class,
                    qualifier = null,
                    definition = KropkaSdkInitializerDefinition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(SingleInstanceFactory(beanDefinition))
            }
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = KeepAliveReporter::class,
                    qualifier = null,
                    definition = KeepAliveReporterDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // The primary type is TrackingContainer, even though the lambda is named after the
            // live monitor service. Lookups must ask for TrackingContainer to get the object this
            // lambda builds.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = TrackingContainer::class,
                    qualifier = null,
                    definition = LiveMonitorServiceDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // Bound under ArticlePageViewTracker, which is the type the Prolitteris lambda
            // returns. A lookup by any other type will not reach this definition.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = ArticlePageViewTracker::class,
                    qualifier = null,
                    definition = ProlitterisServiceDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
            // Singleton: the lambda runs on the first lookup, which also builds each of its
            // factory-kind dependencies exactly once for this tracker.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = AnalyticsTracker::class,
                    qualifier = null,
                    definition = AnalyticsTrackerDefinition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(SingleInstanceFactory(beanDefinition))
            }
            // Factory kind, but every UserTrackingService it creates wraps the same singleton
            // AnalyticsTracker.
            run {
                val beanDefinition = BeanDefinition(
                    scopeQualifier = rootScopeQualifier,
                    primaryType = UserTrackingService::class,
                    qualifier = null,
                    definition = UserTrackingServiceDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList(),
                )
                module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
            }
        }

        // The named("computationScheduler") qualifier must match, string for string, a Scheduler
        // binding defined elsewhere; otherwise the lookup fails. The params argument is unused
        // here.
        private val ComScoreInitializerDefinition: (Scope, ParametersHolder) -> ComScoreInitializer =
            { scope, params ->
                ComScoreInitializer(
                    computationScheduler = scope.get(Scheduler::class, named("computationScheduler"), null),
                    configuration = scope.get(Configuration::class, null, null),
                    context = scope.get(Context::class, null, null),
                )
            }

        // The AppLifecycleObserver resolved from the scope is passed in as the
        // processLifecycleEventNotifier argument.
        private val ComScoreLifecycleBridgeDefinition: (Scope, ParametersHolder) -> ComScoreLifecycleBridge =
            { scope, params ->
                ComScoreLifecycleBridge(
                    computationScheduler = scope.get(Scheduler::class, named("computationScheduler"), null),
                    comScoreTracker = scope.get(ComScoreTracker::class, null, null),
                    processLifecycleEventNotifier = scope.get(AppLifecycleObserver::class, null, null),
                )
            }

        // Has no dependencies, so the lambda ignores both the scope and the parameters.
        private val ComScoreTrackerDefinition: (Scope, ParametersHolder) -> ComScoreTracker = { _, _ -> ComScoreTracker() }

        // The StartupFlags binding fills the appStateRepository argument, and the lifecycle bridge
        // fills comScoreProcessLifecycleObserver. These are matched by name, so reordering the
        // arguments is harmless.
        private val AnalyticsStartupCoordinatorDefinition: (Scope, ParametersHolder) -> AnalyticsStartupCoordinator =
            { scope, params ->
                AnalyticsStartupCoordinator(
                    appStateRepository = scope.get(StartupFlags::class, null, null),
                    comScoreInitializer = scope.get(ComScoreInitializer::class, null, null),
                    comScoreProcessLifecycleObserver = scope.get(ComScoreLifecycleBridge::class, null, null),
                    configuration = scope.get(Configuration::class, null, null),
                    kropkaInitializer = scope.get(KropkaSdkInitializer::class, null, null),
                )
            }

        // Firebase's own getInstance supplies the object, given the Context bound in the
        // container.
        private val FirebaseAnalyticsDefinition: (Scope, ParametersHolder) -> FirebaseAnalytics =
            { scope, params -> FirebaseAnalytics.getInstance(scope.get(Context::class, null, null)) }

        // Factory kind: a new enricher is built on each lookup. ArticlePathResolver is passed as
        // pathFormatter, and SubscriptionStatusResolver as userTrackingSubscriptionStatusProvider.
        private val EventMetadataEnricherDefinition: (Scope, ParametersHolder) -> EventMetadataEnricher =
            { scope, params ->
                EventMetadataEnricher(
                    configuration = scope.get(Configuration::class, null, null),
                    deviceIdProvider = scope.get(DeviceIdProvider::class, null, null),
                    pathFormatter = scope.get(ArticlePathResolver::class, null, null),
                    userRepository = scope.get(UserRepository::class, null, null),
                    userTrackingSubscriptionStatusProvider = scope.get(SubscriptionStatusResolver::class, null, null),
                )
            }

        // The computation scheduler is the only, positional argument.
        private val TrackingReportRecorderDefinition: (Scope, ParametersHolder) -> TrackingReportRecorder =
            { scope, params -> TrackingReportRecorder(scope.get(Scheduler::class, named("computationScheduler"), null)) }

        // Named arguments connect the shared FirebaseAnalytics, the configuration and a newly
        // resolved EventMetadataEnricher, which is passed as the event decorator.
        private val FirebaseTrackerDefinition: (Scope, ParametersHolder) -> FirebaseTracker =
            { scope, params ->
                FirebaseTracker(
                    analytics = scope.get(FirebaseAnalytics::class, null, null),
                    configuration = scope.get(Configuration::class, null, null),
                    firebaseTrackingEventDecorator = scope.get(EventMetadataEnricher::class, null, null),
                )
            }

        // Crashlytics is taken from the SDK's own instance rather than built from the scope. As a
        // Single, this lookup runs at most once per container.
        private val CrashlyticsDefinition: (Scope, ParametersHolder) -> FirebaseCrashlytics = { _, _ ->
            FirebaseCrashlytics.getInstance()
        }

        // Has no dependencies; the scope and the parameters are both ignored.
        private val ArticleMetadataDefinition: (Scope, ParametersHolder) -> ArticleMetadataFactory = { _, _ -> ArticleMetadataFactory() }

        // TrackingConfigMapper and TrackingCookieFactory are constructed right here instead of
        // being resolved, so they are not visible to the container. RingPublishingTracking is
        // passed as the object reference itself. This initializer runs on the named ioScheduler,
        // not on the computation scheduler.
        private val KropkaSdkInitializerDefinition: (Scope, ParametersHolder) -> KropkaSdkInitializer =
            { scope, _ ->
                KropkaSdkInitializer(
                    application = scope.get(Application::class, null, null),
                    configuration = scope.get(Configuration::class, null, null),
                    cookieLocalDataSource = scope.get(CookieRepository::class, null, null),
                    ioScheduler = scope.get(Scheduler::class, named("ioScheduler"), null),
                    kropkaConfigurationProvider = TrackingConfigMapper(),
                    kropkaCookieProvider = TrackingCookieFactory(),
                    ringPublishingTracking = RingPublishingTracking,
                    updatePublisherProviderIdUseCase = scope.get(SetProductPublisherIdUseCase::class, null, null),
                )
            }

        // Uses the scheduler named uiScheduler, and receives ReferenceParser as its
        // articleIdParser. The ArticleMetadataFactory it gets is new on each lookup, because that
        // type is a factory.
        private val KeepAliveReporterDefinition: (Scope, ParametersHolder) -> KeepAliveReporter =
            { scope, params ->
                KeepAliveReporter(
                    articleIdParser = scope.get(ReferenceParser::class, null, null),
                    contentMetadataFactory = scope.get(ArticleMetadataFactory::class, null, null),
                    ringPublishingTracking = RingPublishingTracking,
                    uiScheduler = scope.get(Scheduler::class, named("uiScheduler"), null),
                    urlProvider = scope.get(EmbedUrlProvider::class, null, null),
                )
            }

        // The live monitor base URL is read from Configuration and handed to the Retrofit lookup
        // as a parameter through parametersOf, so the Retrofit definition can build for that
        // endpoint. The arguments to TrackingContainer are positional and must follow its
        // constructor order.
        private val LiveMonitorServiceDefinition: (Scope, ParametersHolder) -> TrackingContainer =
            { scope, params ->
                val endpoint: String = scope.get<Configuration>(Configuration::class, null, null).tracking.liveMonitorBaseUrl
                val retrofit: Retrofit = scope.get(Retrofit::class, null) { parametersOf(endpoint) }
                TrackingContainer(
                    scope.get(Configuration::class, null, null),
                    scope.get(Scheduler::class, named("ioScheduler"), null),
                    retrofit.create(LiveMonitorService::class.java),
                    scope.get(SubscriptionStatusResolver::class, null, null),
                )
            }

        // Works like the live monitor lambda but with prolitterisBaseUrl. The two Scheduler
        // arguments are positional and of the same type, so swapping ioScheduler and uiScheduler
        // would still compile. UserAgentProvider is built directly from the bound Context.
        private val ProlitterisServiceDefinition: (Scope, ParametersHolder) -> ArticlePageViewTracker =
            { scope, params ->
                val endpoint: String = scope.get<Configuration>(Configuration::class, null, null).tracking.prolitterisBaseUrl
                val retrofit: Retrofit = scope.get(Retrofit::class, null) { parametersOf(endpoint) }
                ArticlePageViewTracker(
                    scope.get(Scheduler::class, named("ioScheduler"), null),
                    retrofit.create(ProlitterisService::class.java),
                    scope.get(Scheduler::class, named("uiScheduler"), null),
                    UserAgentProvider(scope.get(Context::class, null, null)),
                )
            }

        // Eight positional dependencies, resolved by type. Because this is a singleton,
        // FirebaseTracker, KeepAliveReporter, TrackingContainer and ArticlePageViewTracker are
        // each built once here, even though they are factories.
        private val AnalyticsTrackerDefinition: (Scope, ParametersHolder) -> AnalyticsTracker =
            { scope, params ->
                AnalyticsTracker(
                    scope.get(CmpConsentManager::class, null, null),
                    scope.get(ComScoreTracker::class, null, null),
                    scope.get(Configuration::class, null, null),
                    scope.get(FirebaseCrashlytics::class, null, null),
                    scope.get(FirebaseTracker::class, null, null),
                    scope.get(KeepAliveReporter::class, null, null),
                    scope.get(TrackingContainer::class, null, null),
                    scope.get(ArticlePageViewTracker::class, null, null),
                )
            }

        // Hands the shared AnalyticsTracker to each new UserTrackingService.
        private val UserTrackingServiceDefinition: (Scope, ParametersHolder) -> UserTrackingService =
            { scope, params -> UserTrackingService(scope.get(AnalyticsTracker::class, null, null)) }
    }
}
