/*
 * Registers the Piano dependency graph into a Koin module by indexing one bean definition per type
 * in the root scope, each pointing at one of the factory objects in this package. Most entries are
 * Factory kind and yield a new instance on every get; only the Composer and PianoTokenRepository
 * entries are Singletons. Definitions are looked up only when resolved, so registration order does
 * not constrain the links between them, such as TqFactory needing AnonApiClient and
 * PianoTokenRepository.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.piano.di

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import network.NetworkMonitor
import org.koin.core.definition.Kind
import piano.PianoTemplateController
import piano.PianoTemplateJsInterface
import billing3.PianoClientRemoteDataSource
import piano.experience.StartPianoExperienceUseCase
import app.piano.custom.PianoCustomVariablesParser
import piano.token.PianoTokenRepository
import piano.token.mapper.PianoTokenMapper
import piano.token.remote.PianoTokenRemoteDataSource
import piano.tracking.PianoTracker
import piano.tracking.PianoEventTracker
import piano.widget.WidgetPresenterSource
import tracking2.ActionParametersParser

/**
 * Passed to module() as its declaration, so invoke runs once against the module being built.
 */
internal object PianoModuleDefinition : (org.koin.core.module.Module) -> Unit {
    override fun invoke(module: org.koin.core.module.Module) {
        // Each BeanDefinition has no qualifier and an empty secondary-type list, so these bindings
        // resolve only by their exact class.
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, WidgetPresenterSource::class, null, SqFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoCustomVariablesParser::class, null, SimpleFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, app.piano.AnonApiClient::class, null, ConfigFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoClientRemoteDataSource::class, null, TqFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, ActionParametersParser::class, null, DrDataFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, StartPianoExperienceUseCase::class, null, YqFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, NetworkMonitor::class, null, ArFactory, Kind.Factory, emptyList())))
        // Single-kind entry, so this instance is shared; the factory returns io.piano.android.composer.Composer.getInstance() each
        // time the binding is first resolved.
        module.indexPrimaryType(SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, io.piano.android.composer.Composer::class, null, SingletonFactory, Kind.Singleton, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoTokenMapper::class, null, WqFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoTokenRemoteDataSource::class, null, PianoTokenServiceFactory, Kind.Factory, emptyList())))
        // As a Singleton, the repository keeps the PianoTokenRemoteDataSource created on first
        // resolution and reuses it, even though that data source is itself a factory binding;
        // NetworkMonitor and PianoClientRemoteDataSource share this one instance.
        module.indexPrimaryType(SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoTokenRepository::class, null, TokenUseCaseFactory, Kind.Singleton, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoTracker::class, null, PaywallFactory, Kind.Factory, emptyList())))
        // PianoEventTracker needs a MetadataHolder passed as a parameter at resolution time,
        // unlike the other entries here.
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoEventTracker::class, null, PianoFeatureFactory, Kind.Factory, emptyList())))
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoTemplateJsInterface::class, null, StorageFactory, Kind.Factory, emptyList())))
        // Resolving the controller walks CrFactory, StorageFactory and DrDataFactory, so it also
        // needs a JsonObjectReader bound in another module.
        module.indexPrimaryType(FactoryInstanceFactory(org.koin.core.definition.BeanDefinition(rootScopeQualifier, PianoTemplateController::class, null, CrFactory, Kind.Factory, emptyList())))
    }
}
