/*
 * Registers ten Koin bean definitions in the root scope, each built by a nested function object
 * that pulls its constructor arguments from the resolving Scope and ignores the passed parameters.
 * The two UserRepository classes, the imported user one and app.user, are singletons; every other
 * bean is a factory that yields a new instance per lookup. The graph is layered: AuthFlow draws on
 * LoginManager, CookieInjector, ConsentModeProvider, TrackingIdBuilder and the imported
 * UserRepository, which in turn wraps app.user.UserRepository and a UserRemoteDataSource that
 * reaches the network through a Retrofit instance given the auth base URL. Definitions run only on
 * lookup, so the order of registration in invoke does not bind the order of construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di19

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import app.article4.BreadcrumbTextExtractor
import app.auth.analytics.AuthTracker
import buildinfo.Configuration
import app.cookies.CookieRepository
import app.dispatch4.AuthFlow
import app.metadata.UserMetadataMapper
import app.resources.DeviceIdProvider
import app.resources.ResourceProvider
import app.startup2.StartupFlags
import app.subscription.ClearSubscriptionsUseCase
import app.subscription.SyncGoogleSubscriptionsUseCase
import app.tracking6.ConsentModeProvider
import app.tracking6.TrackingIdBuilder
import app.usermapping.UserMapper
import app.widget.tracking.UserTrackingService
import ch.blick.news.authentication.user.datasource.remote.UserRemoteService
import com.google.gson.Gson
import nortavik.UserRemoteDataSource
import io.reactivex.rxjava3.core.Scheduler
import login.LoginManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import piano.token.PianoTokenRepository
import retrofit2.Retrofit
import org.koin.core.module.Module
import session.CookieInjector
import session.UserSessionUpdater
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import storage.prefs.SecurePreferences
import org.koin.core.qualifier.named
import tracking7.AnalyticsTracker
import user.UserRepository
import io.piano.android.composer.Composer as PianoComposer
import org.koin.core.scope.Scope

/**
 * Serves as the Module declaration block: createModule hands it to Koin's module builder, which
 * calls invoke on the new module to add the definitions below.
 */
object ModuleDefinition : (Module) -> Unit {

    /**
     * Builds a fresh AuthFlow from thirteen arguments, twelve of them looked up. AuthTracker is
     * the one collaborator made here rather than resolved, wrapped around the resolved
     * AnalyticsTracker, so each AuthFlow owns its own tracker. LoginManager, ConsentModeProvider,
     * CookieInjector and TrackingIdBuilder are factories, so each AuthFlow also gets new instances
     * of them, while the imported UserRepository is a singleton shared with every other consumer.
     */
    object ServiceBundleFactory : (Scope, ParametersHolder) -> AuthFlow {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AuthFlow {
            // Any dependency with no definition visible from this scope makes get throw here, when
            // an AuthFlow is requested, not when the module is loaded.
            return AuthFlow(
                scope.get<StartupFlags>(
                    StartupFlags::class,
                    null,
                    null
                ),
                AuthTracker(
                    scope.get<AnalyticsTracker>(
                        AnalyticsTracker::class,
                        null,
                        null
                    )
                ),
                scope.get<LoginManager>(
                    LoginManager::class,
                    null,
                    null
                ),
                scope.get<ClearSubscriptionsUseCase>(
                    ClearSubscriptionsUseCase::class,
                    null,
                    null
                ),
                scope.get<Configuration>(
                    Configuration::class,
                    null,
                    null
                ),
                scope.get<ConsentModeProvider>(
                    ConsentModeProvider::class,
                    null,
                    null
                ),
                scope.get<PianoComposer>(
                    PianoComposer::class,
                    null,
                    null
                ),
                scope.get<PianoTokenRepository>(
                    PianoTokenRepository::class,
                    null,
                    null
                ),
                scope.get<CookieInjector>(
                    CookieInjector::class,
                    null,
                    null
                ),
                scope.get<TrackingIdBuilder>(
                    TrackingIdBuilder::class,
                    null,
                    null
                ),
                scope.get<SyncGoogleSubscriptionsUseCase>(
                    SyncGoogleSubscriptionsUseCase::class,
                    null,
                    null
                ),
                scope.get<UserRepository>(
                    UserRepository::class,
                    null,
                    null
                ),
                scope.get<UserTrackingService>(
                    UserTrackingService::class,
                    null,
                    null
                ),
            )
        }
    }

    /**
     * Builds a LoginManager; the Scheduler lookup requires the uiScheduler qualifier, so a
     * Scheduler registered without that name does not satisfy it.
     */
    object UiSchedulerFactory : (Scope, ParametersHolder) -> LoginManager {
        override fun invoke(scope: Scope, parameters: ParametersHolder): LoginManager {
            return LoginManager(
                scope.get<Configuration>(
                    Configuration::class,
                    null,
                    null
                ),
                scope.get<DeviceIdProvider>(
                    DeviceIdProvider::class,
                    null,
                    null
                ),
                scope.get<Scheduler>(
                    Scheduler::class,
                    named("uiScheduler"),
                    null
                ),
            )
        }
    }

    /**
     * ConsentModeProvider takes no arguments; as a factory, each lookup gets a separate instance,
     * so any state it holds is not shared between, for example, two AuthFlow objects.
     */
    object EmptyUseCaseFactory : (Scope, ParametersHolder) -> ConsentModeProvider {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ConsentModeProvider {
            return ConsentModeProvider();
        }
    }

    /**
     * CookieInjector receives two Schedulers told apart only by the ioScheduler and uiScheduler
     * qualifiers; swapping the two named lookups would still compile, since both have type
     * Scheduler, but would give each role the other scheduler.
     */
    object IoUiSchedulerFactory : (Scope, ParametersHolder) -> CookieInjector {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CookieInjector {
            return CookieInjector(
                scope.get<Configuration>(
                    Configuration::class,
                    null,
                    null
                ),
                scope.get<CookieRepository>(
                    CookieRepository::class,
                    null,
                    null
                ),
                scope.get<Scheduler>(
                    Scheduler::class,
                    named("ioScheduler"),
                    null
                ),
                scope.get<Scheduler>(
                    Scheduler::class,
                    named("uiScheduler"),
                    null
                ),
            )
        }
    }

    /**
     * Builds a UserSessionUpdater from five lookups that AuthFlow also uses; UserRepository here
     * is the imported singleton, so the updater and every AuthFlow share one instance, while the
     * other four are shared only if their own definitions cache.
     */
    object CompositeFactory : (Scope, ParametersHolder) -> UserSessionUpdater {
        override fun invoke(scope: Scope, parameters: ParametersHolder): UserSessionUpdater {
            return UserSessionUpdater(
                scope.get<ClearSubscriptionsUseCase>(
                    ClearSubscriptionsUseCase::class,
                    null,
                    null
                ),
                scope.get<PianoComposer>(
                    PianoComposer::class,
                    null,
                    null
                ),
                scope.get<PianoTokenRepository>(
                    PianoTokenRepository::class,
                    null,
                    null
                ),
                scope.get<UserRepository>(
                    UserRepository::class,
                    null,
                    null
                ),
                scope.get<UserTrackingService>(
                    UserTrackingService::class,
                    null,
                    null
                ),
            )
        }
    }

    /**
     * The build language is read from Configuration once, while the bean is built, and is passed
     * in as a plain value. A later change to the configuration does not reach an existing builder.
     */
    object ProfileUseCaseFactory : (Scope, ParametersHolder) -> TrackingIdBuilder {
        /**
         * Because this definition is a factory, each new TrackingIdBuilder lookup reads
         * build.language again; only builders already held, such as the one inside an existing
         * AuthFlow, keep the old value.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): TrackingIdBuilder {
            return TrackingIdBuilder(
                scope.get<BreadcrumbTextExtractor>(
                    BreadcrumbTextExtractor::class,
                    null,
                    null
                ),
                scope.get<Configuration>(
                    Configuration::class,
                    null,
                    null
                ).build.language,
                scope.get<ResourceProvider>(
                    ResourceProvider::class,
                    null,
                    null
                )
            )
        }
    }

    /**
     * UserMapper has no dependencies; ServiceSingleFactory resolves it once for the singleton
     * app.user.UserRepository, while any other lookup gets a new mapper.
     */
    internal object SimpleFactory : (Scope, ParametersHolder) -> UserMapper {
        override fun invoke(scope: Scope, parameters: ParametersHolder): UserMapper {
            return UserMapper();
        }
    }

    /**
     * Builds the fully qualified app.user.UserRepository, a different class from the imported
     * user.UserRepository, from Gson, SecurePreferences and a UserMapper; it is registered as a
     * singleton, so these three are resolved only on its first lookup.
     */
    object ServiceSingleFactory : (Scope, ParametersHolder) -> app.user.UserRepository {
        override fun invoke(scope: Scope, parameters: ParametersHolder): app.user.UserRepository {
            return app.user.UserRepository(
                scope.get<Gson>(
                    Gson::class,
                    null,
                    null
                ),
                scope.get<SecurePreferences>(
                    SecurePreferences::class,
                    null,
                    null
                ),
                scope.get<UserMapper>(
                    UserMapper::class,
                    null,
                    null
                ),
            )
        }
    }

    /**
     * Builds the imported user.UserRepository on top of app.user.UserRepository and the remote
     * data source; being a singleton, it resolves UserRemoteDataSource once, so the Retrofit
     * service and auth base URL inside it stay fixed while this Koin context runs.
     */
    object RepositoryBundleFactory : (Scope, ParametersHolder) -> UserRepository {
        override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
            return UserRepository(
                scope.get<app.user.UserRepository>(
                    app.user.UserRepository::class,
                    null,
                    null
                ),
                scope.get<UserRemoteDataSource>(
                    UserRemoteDataSource::class,
                    null,
                    null
                ),
            )
        }
    }

    /**
     * Builds a UserRemoteDataSource from the ioScheduler, a UserRemoteService produced by
     * Retrofit's create from the interface class, and a UserMetadataMapper made directly here
     * rather than looked up.
     */
    object RetrofitServiceFactory : (Scope, ParametersHolder) -> UserRemoteDataSource {
        override fun invoke(scope: Scope, parameters: ParametersHolder): UserRemoteDataSource {
            return UserRemoteDataSource(
                scope.get<Scheduler>(
                    Scheduler::class,
                    named("ioScheduler"),
                    null
                ),
                scope.get<Retrofit>(
                    Retrofit::class,
                    null,
                    // the Retrofit instance is resolved with the configured URL as its parameter
                    ({
                        // Configuration is fetched inside the lambda, so it is resolved only when
                        // the Retrofit lookup asks for its parameters.
                        val configuration = scope.get<Configuration>(
                            Configuration::class,
                            null,
                            null
                        );
                        // The auth base URL is the first and only parameter; a Retrofit definition
                        // that ignores parameters, or a singleton Retrofit already built, would
                        // not apply this value.
                        parametersOf(configuration.url.authBaseUrl)
                    })
                )
                    .create(UserRemoteService::class.java),
                UserMetadataMapper()
            )
        }
    }

    /**
     * Registers each bean under its primary type only, with no qualifier and no secondary types,
     * in the root scope, so a lookup by a supertype or interface does not find these beans.
     */
    override fun invoke(module: Module) {
        // FactoryInstanceFactory runs the definition on every get, so AuthFlow and the other
        // factory beans are never cached.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<AuthFlow>(
                rootScopeQualifier,
                AuthFlow::class,
                null,
                ServiceBundleFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        module.indexPrimaryType(FactoryInstanceFactory(

            BeanDefinition<LoginManager>(
                rootScopeQualifier,
                LoginManager::class,
                null,
                UiSchedulerFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        module.indexPrimaryType(FactoryInstanceFactory(

            BeanDefinition<ConsentModeProvider>(
                rootScopeQualifier,
                ConsentModeProvider::class,
                null,
                EmptyUseCaseFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        module.indexPrimaryType(FactoryInstanceFactory(

            BeanDefinition<CookieInjector>(
                rootScopeQualifier,
                CookieInjector::class,
                null,
                IoUiSchedulerFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        module.indexPrimaryType(FactoryInstanceFactory(

            BeanDefinition<UserSessionUpdater>(
                rootScopeQualifier,
                UserSessionUpdater::class,
                null,
                CompositeFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        module.indexPrimaryType(FactoryInstanceFactory(

            BeanDefinition<TrackingIdBuilder>(
                rootScopeQualifier,
                TrackingIdBuilder::class,
                null,
                ProfileUseCaseFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        module.indexPrimaryType(FactoryInstanceFactory(

            BeanDefinition<UserMapper>(
                rootScopeQualifier,
                UserMapper::class,
                null,
                SimpleFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        // SingleInstanceFactory keeps the first built instance and returns it on later lookups;
        // each registration pairs its Kind with the matching instance factory, Singleton here and
        // Factory with FactoryInstanceFactory elsewhere.
        module.indexPrimaryType(SingleInstanceFactory(
            BeanDefinition<app.user.UserRepository>(
                rootScopeQualifier,
                app.user.UserRepository::class,
                null,
                ServiceSingleFactory,
                Kind.Singleton,
                emptyList(),
            ))
        );

        // Registered as a factory, yet its only consumer in these definitions is the singleton
        // user.UserRepository, so in practice one instance is built for it; a direct lookup
        // elsewhere builds a new one and resolves Retrofit again.
        module.indexPrimaryType(FactoryInstanceFactory(

            BeanDefinition<UserRemoteDataSource>(
                rootScopeQualifier,
                UserRemoteDataSource::class,
                null,
                RetrofitServiceFactory,
                Kind.Factory,
                emptyList(),
            ))
        );

        // The imported user.UserRepository is the type AuthFlow and UserSessionUpdater ask for;
        // nothing here marks it for eager creation, so it is built on its first lookup.
        module.indexPrimaryType(SingleInstanceFactory(
            BeanDefinition<UserRepository>(
                rootScopeQualifier,
                UserRepository::class,
                null,
                RepositoryBundleFactory,
                Kind.Singleton,
                emptyList(),
            ))
        );
    }
}
