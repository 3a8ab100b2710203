package app.piano.di

import network.NetworkMonitor
import no0.e_2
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
import ro0.a
import tracking2.ActionParametersParser

/**
 * Registers every Piano binding into the given module. Each entry pairs a type with its factory
 * object; a type needs a registered binding wherever another factory resolves it.
 */
internal object PianoModuleDefinition : (ro0.a_2) -> Unit {
    override fun invoke(module: ro0.a_2) {
        // Factory-kind entries build a new instance on every lookup, so each consumer gets its own
        // object.
        module.a().a(no0.a_2(module.b(), WidgetPresenterSource::class, null, SqFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), PianoStorage::class, null, SimpleFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), sk0.a_2::class, null, ConfigFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), PianoClientRemoteDataSource::class, null, TqFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), ActionParametersParser::class, null, DrDataFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), StartPianoExperienceUseCase::class, null, YqFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), NetworkMonitor::class, null, ArFactory, e_2.Factory, emptyList(), module.e(false)))
        // Single-kind entry, so this instance is shared; the factory returns io.piano.android.composer.Composer.getInstance() each
        // time the binding is first resolved.
        module.a().a(no0.a_2(module.b(), io.piano.android.composer.Composer::class, null, SingletonFactory, e_2.Single, emptyList(), module.e(false, false)))
        module.a().a(no0.a_2(module.b(), PianoTokenMapper::class, null, WqFactory, e_2.Factory, emptyList(), module.e(false)))
        // Resolves a Retrofit instance using the result handler URL as parameter, then creates the
        // PianoTokenService from it.
        module.a().a(no0.a_2(module.b(), PianoTokenRemoteDataSource::class, null, PianoTokenServiceFactory, e_2.Factory, emptyList(), module.e(false)))
        // Registered as Single so PianoClientRemoteDataSource and NetworkMonitor resolve the same
        // repository instance.
        module.a().a(no0.a_2(module.b(), PianoTokenRepository::class, null, TokenUseCaseFactory, e_2.Single, emptyList(), module.e(false, false)))
        module.a().a(no0.a_2(module.b(), PaywallTracker::class, null, PaywallFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), PianoEventTracker::class, null, PianoFeatureFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), PianoTemplateJsInterface::class, null, StorageFactory, e_2.Factory, emptyList(), module.e(false)))
        module.a().a(no0.a_2(module.b(), PianoTemplateController::class, null, CrFactory, e_2.Factory, emptyList(), module.e(false)))
    }
}
