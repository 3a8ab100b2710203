/*
 * Builds a Koin module whose declaration block does two things when it runs: it loads a series of
 * other modules straight into the global Koin context, and it registers root-scope definitions by
 * hand on the module being built. Each hand-registered entry pairs a BeanDefinition with a private
 * Function2 object that builds the instance from the resolving Scope. Some dependencies are looked
 * up by the names "computationScheduler" and "uiScheduler". AppConfig is a singleton, and every
 * other hand-registered type is a factory. None of the builder objects read the ParametersHolder,
 * so any parameters passed at resolution are ignored.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di3

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import app.ads.AdsSdk
import app.mapping2.ContentTypeMapper
import app.datetime.DateModelConverter
import app.di.cmp.createModule as createCmpAwareModule
import app.di.feature.createFeatureModule
import app.di13.AppConfig
import app.di7.createAppModule
import app.di4.createServiceModule
import app.di5.createModule as createSchedulerModule
import app.di8.carouselModule
import app.drawable.ScaledDrawableProvider
import app.format2.HtmlTextFormatter
import app.format2.RelativeDateFormatter
import app.ui.filter.WebViewConsentController
import app.widget.mapping.CommentMapper
import app.widget.mapping.UserDataScriptBuilder
import app.widget.mapping.VideoDurationLabelMapper
import app.widget.mapping.WidgetConfigAdapter
import app.widgets.WidgetPresenterFactory
import app.widgets.WidgetViewFactory
import telrovex.di.diModule as createTelrovexModule
import cz.CzModules
import di.createTrackingModule
import di.module.createDiModule
import org.koin.core.context.loadKoinModules
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import sport.module.sportModule
import melsadex.MelsadexConfigLoader
import org.koin.core.qualifier.named
import video.trailer.TrailerVideoPlayerModelMapper
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Public accessor for the app module definitions.
 */
fun createModule(): Module = module(moduleDeclaration = ModuleDefinitions)

/**
 * Module declaration providing core application dependencies.
 */
private object ModuleDefinitions : Function1<Module, Unit> {

    // Koin's module() runs this block as soon as createModule is called. The loadKoinModules calls
    // therefore take effect right away. The indexPrimaryType entries only become resolvable once
    // the returned Module is itself loaded. Resolution is lazy, so definitions here can depend on
    // types from the modules loaded in this block, whatever order the lines appear in.
    override fun invoke(module: Module) {
        // The app module is loaded first, before any definition here is registered. Each
        // loadKoinModules call acts on the global context that exists when createModule runs, not
        // on the module being built.
        loadKoinModules(createAppModule())

        // Kind.Singleton means the AppConfig is built on first resolution and reused after that. The
        // metadata and flags read by WidgetConfigAdapter are therefore captured only once, so
        // later changes to them do not reach this config.
        module.indexPrimaryType(SingleInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = AppConfig::class,
                qualifier = null,
                definition = ModuleDefinitions.ScheduledStarterFactory,
                kind = Kind.Singleton,
                secondaryTypes = emptyList(),
            ))
        )

        // Kind.Factory means every resolution of MelsadexConfigLoader builds a new instance. Unlike
        // the AppConfig entry, this definition is indexed through a FactoryInstanceFactory.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = MelsadexConfigLoader::class,
                qualifier = null,
                definition = ModuleDefinitions.ComputationSchedulerFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // Each module is loaded in its own call, in this order. If two of them declare the same
        // type and qualifier, the definition that survives depends on this order and on the
        // container's override setting. Reorder these calls with care.
        loadKoinModules(createFeatureModule())
        loadKoinModules(createTelrovexModule())
        loadKoinModules(createDiModule())
        loadKoinModules(CzModules.createModule())
        loadKoinModules(createCmpAwareModule())
        loadKoinModules(createServiceModule())
        loadKoinModules(sportModule)
        loadKoinModules(createSchedulerModule())
        loadKoinModules(carouselModule())

        // With a null qualifier and no secondary types, this entry is found only by asking for
        // WidgetViewFactory itself, not a supertype or interface. Each resolution builds a new
        // instance.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = WidgetViewFactory::class,
                qualifier = null,
                definition = ModuleDefinitions.WidgetViewFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // Registered the same way as WidgetViewFactory, so each request returns a separate
        // WidgetPresenterFactory.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = WidgetPresenterFactory::class,
                qualifier = null,
                definition = ModuleDefinitions.WidgetPresenterFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // RelativeDateFormatter pulls three unqualified dependencies from the scope every time it
        // is resolved. Each of them must be declared somewhere in the loaded modules.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = RelativeDateFormatter::class,
                qualifier = null,
                definition = ModuleDefinitions.RelativeDateFormatterDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // HtmlTextFormatter needs nothing from the scope, and each resolution constructs a new
        // one.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = HtmlTextFormatter::class,
                qualifier = null,
                definition = ModuleDefinitions.HtmlTextFormatterDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // DateModelConverter needs only a date parser, which is looked up by type alone.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = DateModelConverter::class,
                qualifier = null,
                definition = ModuleDefinitions.DateModelConverterDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // ContentTypeMapper is built with no dependencies, and each request returns a new one.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = ContentTypeMapper::class,
                qualifier = null,
                definition = ModuleDefinitions.ContentTypeMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // TrailerVideoPlayerModelMapper is built with no dependencies, and each request returns a
        // new one.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = TrailerVideoPlayerModelMapper::class,
                qualifier = null,
                definition = ModuleDefinitions.TrailerVideoPlayerModelMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // The builder object for CommentMapper is WrappedServiceFactory. Its name differs from the
        // type it produces, so match entries by the definition argument rather than by name.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = CommentMapper::class,
                qualifier = null,
                definition = ModuleDefinitions.WrappedServiceFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // UserDataScriptBuilder is built by DefaultServiceFactory, which takes nothing from the
        // scope.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = UserDataScriptBuilder::class,
                qualifier = null,
                definition = ModuleDefinitions.DefaultServiceFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // VideoDurationLabelMapper is built by PairServiceFactory from two scope lookups.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = VideoDurationLabelMapper::class,
                qualifier = null,
                definition = ModuleDefinitions.PairServiceFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // ScaledDrawableProvider is built by ContextSchedulerFactory. It depends on a named
        // scheduler, so a missing "computationScheduler" definition surfaces only when this type
        // is first requested.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = ScaledDrawableProvider::class,
                qualifier = null,
                definition = ModuleDefinitions.ContextSchedulerFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )

        // The tracking module loads immediately into the global context. Placing it between
        // registrations does not change how the surrounding entries are indexed on the returned
        // module.
        loadKoinModules(createTrackingModule())

        // WebViewConsentController.Factory is a factory definition, so every consumer gets its own
        // Factory object. Each of those objects holds whatever uiScheduler and repository the
        // scope returns at that moment.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier = rootScopeQualifier,
                primaryType = WebViewConsentController.Factory::class,
                qualifier = null,
                definition = ModuleDefinitions.UiSchedulerFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList(),
            ))
        )
    }

    /**
     * Factory for [CommentMapper].
     */
    private object WrappedServiceFactory : Function2<Scope, ParametersHolder, CommentMapper> {
        /**
         * CommentMapper is rebuilt on each resolution, and its resources provider is resolved
         * fresh each time. If no resources provider is registered, the lookup fails at resolution,
         * not at module creation.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): CommentMapper {
            return CommentMapper(
                resourcesProvider = scope.get()
            )
        }
    }

    /**
     * Factory for [UserDataScriptBuilder].
     */
    private object DefaultServiceFactory : Function2<Scope, ParametersHolder, UserDataScriptBuilder> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): UserDataScriptBuilder {
            // The scope and parameters are both unused, so this builder always returns a new
            // UserDataScriptBuilder built with its no-argument constructor.
            return UserDataScriptBuilder()
        }
    }

    /**
     * Factory for [VideoDurationLabelMapper].
     */
    private object PairServiceFactory : Function2<Scope, ParametersHolder, VideoDurationLabelMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): VideoDurationLabelMapper {
            // Both dependencies are looked up by type with no qualifier. Only one unqualified
            // definition of each type can satisfy them.
            return VideoDurationLabelMapper(
                resourcesProvider = scope.get(),
                videoDurationFormatter = scope.get()
            )
        }
    }

    /**
     * Factory for [ScaledDrawableProvider] with scheduler context.
     */
    private object ContextSchedulerFactory : Function2<Scope, ParametersHolder, ScaledDrawableProvider> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ScaledDrawableProvider {
            // The scheduler is fetched with the exact qualifier "computationScheduler". Renaming
            // that qualifier where it is declared breaks this lookup. The other three dependencies
            // are resolved by type only.
            return ScaledDrawableProvider(
                context = scope.get(),
                computationScheduler = scope.get(named("computationScheduler")),
                deviceInformationProvider = scope.get(),
                imageLoader = scope.get()
            )
        }
    }

    /**
     * Factory for [WebViewConsentController.Factory] with scheduler and widget config.
     */
    private object UiSchedulerFactory : Function2<Scope, ParametersHolder, WebViewConsentController.Factory> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): WebViewConsentController.Factory {
            // The scheduler must be registered under the exact name "uiScheduler". The repository
            // is resolved by type. Both are fetched again for every new Factory.
            return WebViewConsentController.Factory(
                uiScheduler = scope.get(named("uiScheduler")),
                widgetCmpRepository = scope.get()
            )
        }
    }

    /**
     * Single definition for [AppConfig], built by [WidgetConfigAdapter].
     */
    private object ScheduledStarterFactory : Function2<Scope, ParametersHolder, AppConfig> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AppConfig {
            // The adapter is created only to produce the config and is then discarded. Because the
            // AppConfig definition is a singleton, this runs once, and its two dependencies are
            // read only at that first resolution.
            return WidgetConfigAdapter(
                widgetConfiguration = scope.get(),
                widgetGeoLocationRepository = scope.get()
            ).createConfig()
        }
    }

    /**
     * Factory for [MelsadexConfigLoader] on the computation scheduler.
     */
    private object ComputationSchedulerFactory : Function2<Scope, ParametersHolder, MelsadexConfigLoader> {
        /**
         * A new loader is created on every resolution, but each one receives the same Ads
         * reference.
         */
        override fun invoke(scope: Scope, parameters: ParametersHolder): MelsadexConfigLoader {
            // Ads is passed directly instead of being resolved from the scope. Overriding
            // Ads through the container therefore has no effect on this loader.
            return MelsadexConfigLoader(
                computationScheduler = scope.get(named("computationScheduler")),
                lorronoAd = AdsSdk
            )
        }
    }

    /**
     * Factory for [WidgetViewFactory].
     */
    private object WidgetViewFactoryDefinition : Function2<Scope, ParametersHolder, WidgetViewFactory> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetViewFactory {
            // WidgetViewFactory ignores the scope and parameters and is constructed directly.
            return WidgetViewFactory()
        }
    }

    /**
     * Factory for [WidgetPresenterFactory].
     */
    private object WidgetPresenterFactoryDefinition : Function2<Scope, ParametersHolder, WidgetPresenterFactory> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetPresenterFactory {
            // WidgetPresenterFactory is built directly, with no scope lookups.
            return WidgetPresenterFactory()
        }
    }

    /**
     * Factory for [RelativeDateFormatter].
     */
    private object RelativeDateFormatterDefinition : Function2<Scope, ParametersHolder, RelativeDateFormatter> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): RelativeDateFormatter {
            // Named arguments tie each resolved value to its constructor parameter. Each of the
            // three lookups is by type alone, without a qualifier.
            return RelativeDateFormatter(
                dateFormatter = scope.get(),
                resourcesProvider = scope.get(),
                timeProvider = scope.get()
            )
        }
    }

    /**
     * Factory for [HtmlTextFormatter].
     */
    private object HtmlTextFormatterDefinition : Function2<Scope, ParametersHolder, HtmlTextFormatter> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): HtmlTextFormatter {
            // HtmlTextFormatter uses its no-argument constructor. The scope is not consulted.
            return HtmlTextFormatter()
        }
    }

    /**
     * Factory for [DateModelConverter].
     */
    private object DateModelConverterDefinition : Function2<Scope, ParametersHolder, DateModelConverter> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): DateModelConverter {
            // The date parser is resolved from the scope on every call, so each converter gets
            // whatever instance the parser's own definition yields.
            return DateModelConverter(
                dateParser = scope.get()
            )
        }
    }

    /**
     * Factory for [ContentTypeMapper].
     */
    private object ContentTypeMapperDefinition : Function2<Scope, ParametersHolder, ContentTypeMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ContentTypeMapper {
            // ContentTypeMapper uses its no-argument constructor, so nothing is resolved.
            return ContentTypeMapper()
        }
    }

    /**
     * Factory for [TrailerVideoPlayerModelMapper].
     */
    private object TrailerVideoPlayerModelMapperDefinition : Function2<Scope, ParametersHolder, TrailerVideoPlayerModelMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): TrailerVideoPlayerModelMapper {
            // TrailerVideoPlayerModelMapper uses its no-argument constructor, and both invoke
            // arguments go unused.
            return TrailerVideoPlayerModelMapper()
        }
    }
}
