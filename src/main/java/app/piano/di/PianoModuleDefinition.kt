package app.piano.di

import network.NetworkMonitor
import org.koin.core.definition.Kind
import piano.PianoTemplateController
import piano.PianoTemplateJsInterface
import piano.client.PianoClientRemoteDataSource
import piano.experience.StartPianoExperienceUseCase
import piano.storage.PianoStorage
import piano.token.PianoTokenRepository
import piano.token.mapper.PianoTokenMapper
import piano.token.remote.PianoTokenRemoteDataSource
import piano.tracking.PaywallTracker
import piano.tracking.PianoEventTracker
import piano.widget.WidgetPresenterSource
import org.koin.core.module.addDefinition
import tracking2.ActionParametersParser

/**
 * Registers every Piano binding into the given module. Each entry pairs a type with its factory
 * object; a type needs a registered binding wherever another factory resolves it.
 */
internal object PianoModuleDefinition : (org.koin.core.module.Module) -> Unit {
    override fun invoke(module: org.koin.core.module.Module) {
        // Factory-kind entries build a new instance on every lookup, so each consumer gets its own
        // object.
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, WidgetPresenterSource::class, null, SqFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoStorage::class, null, SimpleFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, sk0.a_2::class, null, ConfigFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoClientRemoteDataSource::class, null, TqFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, ActionParametersParser::class, null, DrDataFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, StartPianoExperienceUseCase::class, null, YqFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, NetworkMonitor::class, null, ArFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        // Single-kind entry, so this instance is shared; the factory returns io.piano.android.composer.Composer.getInstance() each
        // time the binding is first resolved.
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, io.piano.android.composer.Composer::class, null, SingletonFactory, Kind.Single, emptyList(), module.makeOptions(false, false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoTokenMapper::class, null, WqFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        // Resolves a Retrofit instance using the result handler URL as parameter, then creates the
        // PianoTokenService from it.
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoTokenRemoteDataSource::class, null, PianoTokenServiceFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        // Registered as Single so PianoClientRemoteDataSource and NetworkMonitor resolve the same
        // repository instance.
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoTokenRepository::class, null, TokenUseCaseFactory, Kind.Single, emptyList(), module.makeOptions(false, false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PaywallTracker::class, null, PaywallFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoEventTracker::class, null, PianoFeatureFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoTemplateJsInterface::class, null, StorageFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
        module.definitions.addDefinition(org.koin.core.definition.BeanDefinition(module.rootScopeQualifier, PianoTemplateController::class, null, CrFactory, Kind.Factory, emptyList(), module.makeOptions(false)))
    }
}
