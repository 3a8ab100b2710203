/*
 * Builds a Koin module that tells the container how to create three helper types and two view
 * models, filling each constructor argument from other definitions in the container. A factory
 * definition makes a new instance on every request. The two schedulers are looked up by the names
 * "uiScheduler" and "computationScheduler", so definitions with those names must be loaded too, or
 * resolution fails.
 */
package app.di7

import ch.blick.news.settings.startscreen.ui.SettingsStartScreenViewModel
import app.settings.LazyMetadataHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.prefs.HomeTabPreference
import app.ui.blocks.PushNotificationsViewModel
import ui.settings.StartPageTracker
import app.widget.settings.WidgetSettingsStore

fun createAppModule(): Module {
	return module {
		factory<HomeTabPreference> {
			HomeTabPreference(
				get()
			)
		}

		factory<WidgetSettingsStore> {
			WidgetSettingsStore(
				get()
			)
		}

		// The LazyMetadataHolder is built fresh for each tracker rather than taken from the
		// container.
		factory<StartPageTracker> {
			StartPageTracker(
				LazyMetadataHolder(),
				get()
			)
		}

		viewModel<SettingsStartScreenViewModel> {
			SettingsStartScreenViewModel(
				get(),
				get(),
				get(named("uiScheduler"))
			)
		}

		// The arguments are matched to constructor parameters by position, so their order must
		// follow the constructor.
		viewModel<PushNotificationsViewModel> {
			PushNotificationsViewModel(
				get(),
				get(named("computationScheduler")),
				get(),
				get(),
				get(),
				get(),
				get(named("uiScheduler"))
			)
		}
	}
}
