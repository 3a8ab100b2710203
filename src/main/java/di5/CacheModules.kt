/*
 * Builds a Koin module that maps UI and widget interfaces to objects made by adapter factories,
 * all in the root scope with no qualifier. cacheModule wraps CacheModuleDefinition, whose invoke
 * registers one BeanDefinition per interface, each pointing at a nested creator object. On lookup,
 * Koin calls that creator with the resolving Scope; the creator pulls its dependencies from that
 * scope with scope.get and hands them to a factory or adapter. Dependencies are looked up at
 * resolution time, not at registration, so the order of registrations does not matter. Singleton
 * entries are built on first request and reused, while Factory entries are rebuilt on every
 * request, together with the factory objects they use.
 */
@file:JvmName("CacheModules")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package di5

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import adapters.ApplicationUiRequiredFactory
import adapters.CmpConsentFactory
import adapters.CmpLauncherFactory
import adapters.LoginNavigatorFactory
import adapters.NavigatorFactory
import adapters.NewsUserRepositoryFactory
import adapters.SettingsTrackerFactory
import adapters.SplashReadinessProvider
import adapters.TrackerFactory
import adapters.TrackingReportFactory
import tracking7.AnalyticsTracker
import article.meta.ArticleMetadata
import app.dispatch4.AuthFlow
import buildinfo.Configuration
import consent2.CmpConsentManager
import app.config.AppConfig
import app.config.PianoAppConfig
import app.config2.AppGraph
import app.consent.OneTrustConsentWrapper
import dramerio.RalraFenTeasersRepository
import app.imagesource.ConfigurationImageProvider
import app.onboarding6.InitializationStatusProvider
import location.SwitzerlandCheck
import app.mapping2.LinkMapper
import app.media2.ImageSource
import app.config5.ConfigurationAdapter
import app.navigation2.AppNavigator
import consent.onetrust.OneTrustConsentManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import piano.PianoTemplateController
import recommendations.SolvaVoRepository
import app.widget.settings.WidgetSettingsStore
import ui.settings.StartPageTracker
import app.startup.AppStartupUseCase
import tracking.TrackingReportRecorder
import app.ui.nav.ActivityNavigator
import app.ui.nav.ActivityResultHandler
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import app.ui.nav.Dismissible
import app.ui.nav.EventStreamProvider
import app.ui.nav.ListState
import app.ui.nav.PageActions
import app.ui.nav.StartScreenListener
import app.ui.nav.Toggle
import app.ui.nav.UserSession
import user.UserRepository
import app.widget4.CommentedItemsRepository
import app.widget4.RalraFenTeaserRepository
import app.widget4.FlagProvider
import app.widget4.SubscriptionState
import app.widget4.TemplateEventHost
import app.widget4.UserDataProvider
import app.widget4.WidgetIdentity
import app.wiring.ArticleTeaserMapper
import app.wiring.CmpConsentProviderFactory
import app.wiring.CmpStateProviderFactory
import app.wiring.RalraFenTeaserFactory
import app.wiring.GeoLocationStateFactory
import app.wiring.PianoTemplateFactory
import app.wiring.UserInfoFactory

/** Koin module binding the UI-facing interfaces to the objects built by their factories. */
fun cacheModule(): Module {
    // Passing false as createdAtStart means Koin does not build the Singleton definitions eagerly
    // at startup; each is built on the first lookup of its type. Each call to cacheModule returns
    // a new Module object.
    return module(false, CacheModuleDefinition)
}

/**
 * Factory definitions below build a new object on every lookup, while the three Kind.Singleton ones
 * (ImageSource, AppComponents, ArticleMetadata) are built once and then shared. Changing a Kind
 * changes whether callers share state.
 */
private object CacheModuleDefinition : Function1<Module, Unit> {
    /**
     * Each definition is keyed by its primary type, with a null qualifier, in the root scope, and
     * has an empty secondary type list. It can therefore be resolved only through that exact
     * interface, not through the concrete class the factory returns.
     */
    override fun invoke(module: Module) {
        // Single, so the image provider is derived from Configuration once. Later changes to the
        // configuration object reach it only if the provider reads them itself.
        val imageSourceDefinition = BeanDefinition(rootScopeQualifier, ImageSource::class, null, ImageSourceCreator, Kind.Singleton, emptyList())
        // SingleInstanceFactory keeps the first result of the creator and returns it on later
        // lookups. FactoryInstanceFactory, used by most of the entries below, calls the creator
        // again on every get.
        module.indexPrimaryType(SingleInstanceFactory(imageSourceDefinition))
        val eventStreamProviderDefinition = BeanDefinition(rootScopeQualifier, EventStreamProvider::class, null, EventStreamProviderCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(eventStreamProviderDefinition))
        // Dismissible here and SubscriptionState below both wrap CmpConsentManager. Whether they
        // observe the same manager depends on how that type is registered.
        val dismissibleDefinition = BeanDefinition(rootScopeQualifier, Dismissible::class, null, DismissibleCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(dismissibleDefinition))
        // AppNavigator is also a Factory, so each ActivityNavigator lookup builds a fresh
        // AppNavigator for that navigator to wrap.
        val activityNavigatorDefinition = BeanDefinition(rootScopeQualifier, ActivityNavigator::class, null, ActivityNavigatorCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(activityNavigatorDefinition))
        // The activity starter ActivityNavigatorCreator wraps; nothing else registers it.
        val appNavigatorDefinition = BeanDefinition(rootScopeQualifier, AppNavigator::class, null, AppNavigatorCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(appNavigatorDefinition))
        val toggleDefinition = BeanDefinition(rootScopeQualifier, Toggle::class, null, ToggleCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(toggleDefinition))
        val pageActionsDefinition = BeanDefinition(rootScopeQualifier, PageActions::class, null, PageActionsCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(pageActionsDefinition))
        // The first resolution of AppComponents also resolves AppConfig, which is a Singleton too.
        // After that, both stay fixed for as long as this module stays loaded.
        val appComponentsDefinition = BeanDefinition(rootScopeQualifier, AppComponents::class, null, WidgetCreatorCreator, Kind.Singleton, emptyList())
        module.indexPrimaryType(SingleInstanceFactory(appComponentsDefinition))
        // AppGraph takes the subscription settings that AppComponents carries as startScreen.
        val appConfigDefinition = BeanDefinition(rootScopeQualifier, AppConfig::class, null, AppConfigCreator, Kind.Singleton, emptyList())
        // AppConfig is registered after the AppComponents that needs it. This still works because
        // lookups happen only when AppComponents is first requested.
        module.indexPrimaryType(SingleInstanceFactory(appConfigDefinition))
        val analyticsActionsDefinition = BeanDefinition(rootScopeQualifier, AnalyticsActions::class, null, AnalyticsActionsCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(analyticsActionsDefinition))
        val activityResultHandlerDefinition = BeanDefinition(rootScopeQualifier, ActivityResultHandler::class, null, ActivityResultHandlerCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(activityResultHandlerDefinition))
        val listStateDefinition = BeanDefinition(rootScopeQualifier, ListState::class, null, ListStateCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(listStateDefinition))
        val startScreenListenerDefinition = BeanDefinition(rootScopeQualifier, StartScreenListener::class, null, StartScreenListenerCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(startScreenListenerDefinition))
        val userSessionDefinition = BeanDefinition(rootScopeQualifier, UserSession::class, null, UserSessionCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(userSessionDefinition))
        val widgetIdentityDefinition = BeanDefinition(rootScopeQualifier, WidgetIdentity::class, null, WidgetIdentityCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(widgetIdentityDefinition))
        val subscriptionStateDefinition = BeanDefinition(rootScopeQualifier, SubscriptionState::class, null, SubscriptionStateCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(subscriptionStateDefinition))
        val ralraFenTeaserRepositoryDefinition = BeanDefinition(rootScopeQualifier, RalraFenTeaserRepository::class, null, RalraFenTeaserRepositoryCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(ralraFenTeaserRepositoryDefinition))
        val flagProviderDefinition = BeanDefinition(rootScopeQualifier, FlagProvider::class, null, FlagProviderCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(flagProviderDefinition))
        // Each instance of this Factory is new, yet every one receives the same AppComponents
        // singleton. Any state held there is therefore seen by all of them.
        val commentedItemsRepositoryDefinition = BeanDefinition(rootScopeQualifier, CommentedItemsRepository::class, null, CommentedItemsRepositoryCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(commentedItemsRepositoryDefinition))
        // UserDataProvider here and UserSession above both wrap UserRepository, through different
        // factories.
        val userDataProviderDefinition = BeanDefinition(rootScopeQualifier, UserDataProvider::class, null, UserDataProviderCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(userDataProviderDefinition))
        val articleMetadataDefinition = BeanDefinition(rootScopeQualifier, ArticleMetadata::class, null, ArticleMetadataCreator, Kind.Singleton, emptyList())
        // This is a Singleton, so the Configuration-derived metadata is computed once and reused.
        module.indexPrimaryType(SingleInstanceFactory(articleMetadataDefinition))
        val templateEventHostDefinition = BeanDefinition(rootScopeQualifier, TemplateEventHost::class, null, TemplateEventHostCreator, Kind.Factory, emptyList())
        module.indexPrimaryType(FactoryInstanceFactory(templateEventHostDefinition))
    }

    /**
     * The ParametersHolder is ignored here, as it is in every creator of this object, so
     * parameters given to get have no effect. Dependencies are requested with null parameters.
     */
    object ActivityNavigatorCreator : Function2<Scope, ParametersHolder, ActivityNavigator> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityNavigator {
            // The NavigatorFactory is created anew on each lookup. This code keeps no reference to
            // it after createNavigator returns.
            return NavigatorFactory().createNavigator(
                scope.get(AppNavigator::class, null, null)
            )
        }
    }

    object AppNavigatorCreator : Function2<Scope, ParametersHolder, AppNavigator> {
        /**
         * AppNavigator is constructed directly from Configuration, with no factory. Koin throws if
         * no loaded module defines Configuration.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): AppNavigator {
            return AppNavigator(scope.get(Configuration::class, null, null))
        }
    }

    object ActivityResultHandlerCreator : Function2<Scope, ParametersHolder, ActivityResultHandler> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityResultHandler {
            // The OneTrust consent manager is turned into the ActivityResultHandler by way of a
            // CMP launcher factory.
            return CmpLauncherFactory().createCmpLauncher(
                scope.get(OneTrustConsentManager::class, null, null)
            )
        }
    }

    object AnalyticsActionsCreator : Function2<Scope, ParametersHolder, AnalyticsActions> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsActions {
            // A new TrackerFactory adapts the resolved AnalyticsTracker into AnalyticsActions on
            // each lookup.
            return TrackerFactory().createTracker(
                scope.get(AnalyticsTracker::class, null, null)
            )
        }
    }

    object ArticleMetadataCreator : Function2<Scope, ParametersHolder, ArticleMetadata> {
        /**
         * This runs only once, because ArticleMetadata is registered as a Singleton. The
         * ConfigurationAdapter is built only to call createSettingsProvider.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleMetadata {
            return ConfigurationAdapter(
                scope.get(Configuration::class, null, null)
            ).createSettingsProvider()
        }
    }

    object CommentedItemsRepositoryCreator : Function2<Scope, ParametersHolder, CommentedItemsRepository> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CommentedItemsRepository {
            // Dependencies resolve in argument order: LinkMapper, then AppComponents, then
            // SolvaVoRepository. The first lookup of this type can therefore build AppComponents
            // and, through it, AppConfig.
            return ArticleTeaserMapper(
                scope.get(LinkMapper::class, null, null),
                scope.get(AppComponents::class, null, null)
            ).createRecommendationsSource(
                scope.get(SolvaVoRepository::class, null, null)
            )
        }
    }

    object RalraFenTeaserRepositoryCreator : Function2<Scope, ParametersHolder, RalraFenTeaserRepository> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): RalraFenTeaserRepository {
            // The registered RalraFenTeaserRepository is produced from RalraFenTeasersRepository,
            // a different type that must be resolvable from the same scope.
            return RalraFenTeaserFactory().createRalraFenTeaserPostsProvider(
                scope.get(RalraFenTeasersRepository::class, null, null)
            )
        }
    }

    object DismissibleCreator : Function2<Scope, ParametersHolder, Dismissible> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): Dismissible {
            // CmpConsentFactory's createCmpConsentProvider is used here. WidgetIdentityCreator
            // calls a method of the same name, but on CmpConsentProviderFactory and with a
            // different input.
            return CmpConsentFactory().createCmpConsentProvider(
                scope.get(CmpConsentManager::class, null, null)
            )
        }
    }

    object EventStreamProviderCreator : Function2<Scope, ParametersHolder, EventStreamProvider> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): EventStreamProvider {
            // The startup use case becomes the EventStreamProvider through
            // ApplicationUiRequiredFactory, with a new factory on every lookup.
            return ApplicationUiRequiredFactory().createUiRequiredProvider(
                scope.get(AppStartupUseCase::class, null, null)
            )
        }
    }

    object FlagProviderCreator : Function2<Scope, ParametersHolder, FlagProvider> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): FlagProvider {
            // FlagProvider is backed by the SwitzerlandCheck location result, adapted by a new
            // GeoLocationStateFactory.
            return GeoLocationStateFactory().createGeoLocationProvider(
                scope.get(SwitzerlandCheck::class, null, null)
            )
        }
    }

    object ImageSourceCreator : Function2<Scope, ParametersHolder, ImageSource> {
        /**
         * This runs once, for the ImageSource Singleton. Only the provider object returned by
         * createImageProvider is registered.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): ImageSource {
            return ConfigurationImageProvider(
                scope.get(Configuration::class, null, null)
            ).createImageProvider()
        }
    }

    object ListStateCreator : Function2<Scope, ParametersHolder, ListState> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ListState {
            // ListState is built from the TrackingReportRecorder. A new TrackingReportFactory is
            // created per lookup, so ListState objects from separate lookups are separate.
            return TrackingReportFactory().createTrackingReportSource(
                scope.get(TrackingReportRecorder::class, null, null)
            )
        }
    }

    object PageActionsCreator : Function2<Scope, ParametersHolder, PageActions> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): PageActions {
            // PageActions wraps the AuthFlow in a login navigator.
            return LoginNavigatorFactory().createLoginNavigator(
                scope.get(AuthFlow::class, null, null)
            )
        }
    }

    object StartScreenListenerCreator : Function2<Scope, ParametersHolder, StartScreenListener> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): StartScreenListener {
            // StartScreenListener forwards to the StartPageTracker through a settings-tracking
            // adapter.
            return SettingsTrackerFactory().createSettingsTracking(
                scope.get(StartPageTracker::class, null, null)
            )
        }
    }

    object SubscriptionStateCreator : Function2<Scope, ParametersHolder, SubscriptionState> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionState {
            // This uses the same CmpConsentManager lookup as DismissibleCreator, but passes it
            // through CmpStateProviderFactory.
            return CmpStateProviderFactory().createCmpStateProvider(
                scope.get(CmpConsentManager::class, null, null)
            )
        }
    }

    object TemplateEventHostCreator : Function2<Scope, ParametersHolder, TemplateEventHost> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): TemplateEventHost {
            // The Piano template controller is adapted into a TemplateEventHost, rebuilt on every
            // lookup.
            return PianoTemplateFactory().createPianoTemplateProvider(
                scope.get(PianoTemplateController::class, null, null)
            )
        }
    }

    object ToggleCreator : Function2<Scope, ParametersHolder, Toggle> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): Toggle {
            // The SplashReadinessProvider is built around InitializationStatusProvider, and only
            // its createSplashReadinessChecker result is returned as the Toggle.
            return SplashReadinessProvider(
                scope.get(InitializationStatusProvider::class, null, null)
            ).createSplashReadinessChecker()
        }
    }

    object UserDataProviderCreator : Function2<Scope, ParametersHolder, UserDataProvider> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): UserDataProvider {
            // UserInfoFactory wraps UserRepository for widget user data. UserSessionCreator wraps
            // the same repository for the session.
            return UserInfoFactory().createUserProvider(
                scope.get(UserRepository::class, null, null)
            )
        }
    }

    object UserSessionCreator : Function2<Scope, ParametersHolder, UserSession> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): UserSession {
            // NewsUserRepositoryFactory adapts the same UserRepository into the UserSession view.
            return NewsUserRepositoryFactory().createNewsUserRepository(
                scope.get(UserRepository::class, null, null)
            )
        }
    }

    /**
     * Needs both Configuration and WidgetSettingsStore to be resolvable. Since AppComponents is a
     * Single, their values are read only when this first runs.
     */
    /**
     * The subscription settings come from the Piano section of the one Configuration.
     */
    object AppConfigCreator : Function2<Scope, ParametersHolder, AppConfig> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AppConfig {
            // Configuration is fetched and only its piano property is passed on. Because AppConfig
            // is a Singleton, PianoAppConfig receives the piano value present at first resolution.
            return PianoAppConfig(
                scope.get<Configuration>(Configuration::class, null, null).piano
            )
        }
    }

    object WidgetCreatorCreator : Function2<Scope, ParametersHolder, AppComponents> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AppComponents {
            // All three scope.get calls run before the AppGraph constructor, so a failing lookup
            // aborts before AppGraph exists. The registered AppComponents is the result of
            // createSettings, not the AppGraph itself.
            return AppGraph(
                scope.get(Configuration::class, null, null),
                scope.get(WidgetSettingsStore::class, null, null),
                scope.get(AppConfig::class, null, null)
            ).createSettings()
        }
    }

    object WidgetIdentityCreator : Function2<Scope, ParametersHolder, WidgetIdentity> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetIdentity {
            // The consent provider for WidgetIdentity comes from the OneTrust wrapper rather than
            // from CmpConsentManager, unlike Dismissible and SubscriptionState.
            return CmpConsentProviderFactory().createCmpConsentProvider(
                scope.get(OneTrustConsentWrapper::class, null, null)
            )
        }
    }
}
