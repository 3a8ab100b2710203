/*
 * Checks that SearchHeaderViewModel sends a changed query as a search event on the shared subject
 * and turns a result count into a plural text.
 */
package search3

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.events.AppEvent
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHeaderViewModelTest {

    @Test
    fun queryGoesOutAsSearchEventAndCountIsShown() {
        val app = RuntimeEnvironment.getApplication()
        val events = PublishSubject.create<AppEvent>()
        // Subscribes before anything is sent, because a PublishSubject does not replay earlier
        // values.
        val sent = events.test()
        // "ski" is the starting query; only the changed query is expected on the subject.
        val viewModel = SearchHeaderViewModel(events, "ski", ResourceProvider(app), Schedulers.trampoline())

        viewModel.onQueryChanged("ski alpin")
        viewModel.updateSearchResultCount(5)

        sent.assertValue(SearchHeaderButtonClickEvent("ski alpin"))
        // Subscribed after the update, so the text observable must hold its latest value for late
        // subscribers; 5 selects the plural form.
        viewModel.searchResultText.test().assertValue(app.getString(R.string.search_results_many, 5))
    }
}
