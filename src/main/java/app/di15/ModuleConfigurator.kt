/*
 * Adds the push-notification bindings to a given Koin module when invoked with it. Most entries
 * are factories, which build a new object on every resolution. Tag storage and one repository are
 * singles, so they are shared. Plain get() calls resolve each dependency by its inferred
 * constructor parameter type. Qualified get calls pick a scheduler by name. The base URL from
 * Configuration selects the Retrofit instance behind the remote service.
 */
package app.di15

import app.pushnotification.ArticleRepository
import app.metadata3.ArticleCache
import buildinfo.Configuration
import app.push.onesignal.OneSignalInitializer
import push2.NotificationOpenedHandler
import app.pushsettings.PushNotificationsViewModel
import app.pushsync.PushInitializer
import app.ixvinor.ElementClickTracker
import app.ixvinor.MetadataProvider
import app.ixvinor.PushTagTracker
import app.reference.ReferenceRewriter
import app.tags.TagRepository
import ch.blick.news.pushnotifications.em24.data.remote.PushNotificationsEm24Service
import notification.NotificationParser
import notifications.mapping.PushNotificationsMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import push.OneSignalTags
import pushnotifications.em24.PushNotificationsEm24ViewModel
import pushnotifications.em24.data.PushNotificationsEm24DtoParser
import pushnotifications.em24.data.PushNotificationsEm24Repository
import retrofit2.Retrofit

/**
 * Being a (Module) -> Unit lets this object be handed straight to Koin's module builder as its
 * declaration block.
 */
internal object ModuleConfigurator : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory {
            ReferenceRewriter(
                get()
            )
        }
        module.factory {
            PushInitializer(
                get(),
                get(named("computationScheduler")),
                get(),
                get(),
                get()
            )
        }
        // A single gives one TagRepository to every consumer in the container, unlike the factory
        // entries around it.
        module.single {
            TagRepository(
                get()
            )
        }
        module.factory { NotificationParser() }
        module.factory {
            NotificationOpenedHandler(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        module.factory { OneSignalTags() }
        // Only the pushNotification section of Configuration is passed, not the whole
        // Configuration object.
        module.factory {
            OneSignalInitializer(
                get<Configuration>()
                    .pushNotification,
                get(),
                get()
            )
        }
        module.factory { PushNotificationsMapper() }
        module.factory {
            PushNotificationsEm24DtoParser()
        }
        module.factory {
            PushNotificationsEm24Repository(
                get(named("ioScheduler")),
                get(),
                get(),
                get<Retrofit> {
                    // The Retrofit definition must accept this base URL as a parameter. Because
                    // this entry is a factory, the service is created from that Retrofit on every
                    // resolution.
                    parametersOf(get<Configuration>().url.websiteBaseUrl)
                }
                    .create(
                        PushNotificationsEm24Service::class.java
                    )
            )
        }
        // This is a different class from the repository above: same simple name, other package,
        // kept as a single shared instance.
        module.single {
            pushnotifications.em242.PushNotificationsEm24Repository(
                get()
            )
        }
        module.factory { MetadataProvider() }
        module.factory {
            PushTagTracker(
                get(),
                get(),
                get()
            )
        }
        module.factory {
            ElementClickTracker(
                get()
            )
        }
        module.factory { ArticleCache() }
        module.factory {
            ArticleRepository(
                get(),
                get(),
                get()
            )
        }
        // The Set<String> must be supplied by the caller through parameters when requesting this
        // view model, or resolution fails.
        module.viewModel { (set: Set<String>) ->
            PushNotificationsViewModel(set)
        }
        module.viewModel {
            // The computation and ui schedulers are matched by position, so their order must
            // follow the constructor.
            PushNotificationsEm24ViewModel(
                get(named("computationScheduler")),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named("uiScheduler"))
            )
        }
    }
}
