/*
 * Builds a Koin module that wires up the news container activity: a few app-wide factories, plus
 * definitions that live in the NewsContainerActivity scope. Inside that scope,
 * NewsContainerViewModel is the hub. It is created from a PageReference and its own event subject,
 * and the same subject is handed to a NewsContainerTracker. Later factories fetch that
 * activity-owned view model and expose it as HasWidgetTracker, PageNavigator, NavigationController
 * and LinkNavigator.
 */
package news.container.di

import taltevel.NavigationController
import app.billing.BillingInitializer
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.NewsContainerViewModel
import ch.blick.news.news.container.ui.PageReference
import app.ui.nav.AppComponents
import app.ui.nav.HasWidgetTracker
import app.ui.nav.NavigationActions
import app.ui.nav.PageNavigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.links.LinkNavigator
import news.navigation.NewsNavigator
import app.di18.ListPresenterFactory
import app.menu.MenuItemViewModelFactory
import app.menu2.MenuViewModel
import app.di18.MainViewModelFactory
import app.di18.RequestSettingsFactory
import tallelin.di.tallelinModule
import orientation.OrientationController
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.di18.ViewStateFactory
import app.net.target.Link
import app.tracking2.NewsContainerTracker
import app.version3.VersionParser
import app.version.VersionChecker

fun newsModule(): Module = module {
    // Pulls every definition of tallelinModule into this module, so loading newsModule loads both.
    includes(tallelinModule())
    // The screens NewsNavigator opens besides the container's own: the menu and the path metadata
    // for a start screen opened below bites.
    factory(definition = RequestSettingsFactory)
    // The factory's definition parameters are passed on unchanged as it.
    factory<MenuItemViewModelFactory> { ListPresenterFactory.invoke(this, it) }
    viewModel<MenuViewModel> { MainViewModelFactory.invoke(this, it) }
    // Scoped definitions below live as long as one activity scope, while factory definitions are
    // rebuilt on every lookup.
    scope<NewsContainerActivity> {
        scoped {
            // One navigator per activity scope; the bind makes a NavigationActions lookup in this
            // scope return this same instance.
            NewsNavigator(
                get(),
                R.id.frame_layout_content,
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        } bind NavigationActions::class
        // Needs the event stream as a definition parameter, and each lookup builds a new tracker
        // on it.
        factory { (events: Observable<Any>) ->
            NewsContainerTracker(get(named("computationScheduler")), events, get(), get())
        }
        factory {
            BillingInitializer(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // One floating player per container activity; the view model hands it to the screens.
        scoped(definition = ViewStateFactory.instance)
        factory { VersionParser() }
        factory { VersionChecker(get(), get()) }
        viewModel { (reference: PageReference) ->
            val events = PublishSubject.create<Any>()
            NewsContainerViewModel(
                get(),
                get(named("computationScheduler")),
                get(),
                events,
                get(),
                reference,
                get(),
                // the tracker listens to the same event stream as the view model
                get { parametersOf(events) },
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named("uiScheduler")),
                get()
            )
        }
        factory {
            // getSource is the activity the scope is linked to, and !! throws if there is none.
            // getViewModel returns the activity's existing view model. If none exists yet, it
            // would be built without the PageReference its definition destructures, and the lookup
            // fails.
            val activity = getSource<NewsContainerActivity>()!!
            activity.getViewModel<NewsContainerViewModel>() as HasWidgetTracker
        }
        factory {
            val activity = getSource<NewsContainerActivity>()!!
            activity.getViewModel<NewsContainerViewModel>() as PageNavigator
        }
        factory {
            val activity = getSource<NewsContainerActivity>()!!
            val navigationController = activity.getViewModel<NewsContainerViewModel>()
            // forwards the calls to the activity's navigation controller
            object : NavigationController {
                override fun close() {
                    navigationController.close()
                }

                override fun shareToApp(applicationPackageName: String, message: String) {
                    navigationController.shareToApp(applicationPackageName, message)
                }

                override fun goToLink(link: Link) {
                    // Always passes isInitialLoad = false and no referrer, so a link from here is
                    // handled as a later navigation, never as the first load.
                    navigationController.navigateToLink(isInitialLoad = false, link = link, referrer = null)
                }
            }
        } bind NavigationController::class
        factory {
            val activity = getSource<NewsContainerActivity>()!!
            val navigationController = activity.getViewModel<NewsContainerViewModel>()
            // forwards the calls to the activity's navigation controller
            object : LinkNavigator {
                // Dismissing the link navigator closes the container, the same call
                // NavigationController.close makes.
                override fun onDismiss() {
                    navigationController.close()
                }

                override fun openLink(link: Link) {
                    navigationController.navigateToLink(isInitialLoad = false, link = link, referrer = null)
                }
            }
        } bind LinkNavigator::class
        // One controller per activity scope, built from that scope's own activity.
        scoped { OrientationController(get<NewsContainerActivity>()) }
    }
}
