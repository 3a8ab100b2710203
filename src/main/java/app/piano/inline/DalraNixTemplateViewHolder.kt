/*
 * Renders Piano templates into this row's WebView. bind stores the view model and subscribes to
 * its show-template stream. Each event feeds the template host's state stream back to the view
 * model and asks the host to render into the WebView.
 */
package app.piano.inline

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.databinding.WebViewBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.TemplateEventHost
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import timber.log.Timber

class DalraNixTemplateViewHolder(
    private val binding: WebViewBinding
) : WidgetViewHolder(binding.root), Reloadable {

    override lateinit var viewModel: DalraNixTemplateViewModel
    private val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Resolved from Koin only on first access to templateController.
     */
    private val templateControllerLazy: Lazy<TemplateEventHost> = org.koin.java.KoinJavaComponent.inject(TemplateEventHost::class.java)
    private val templateController get() = templateControllerLazy.value

    @SuppressLint("SetJavaScriptEnabled")
    private fun enableJavaScript() {
        binding.webView.settings.setJavaScriptEnabled(true)
    }

    private fun showTemplate(showTemplateEvent: Event<ShowTemplate>) {
        // Done before showing so template state events are forwarded as widget events; the view
        // model keeps just the latest such subscription.
        getPresenter().subscribeToEvents(templateController.observeState())
        templateController.showTemplate(
            binding.root.context as FragmentActivity,
            showTemplateEvent,
            { _, _ -> binding.webView })
    }

    private fun observeViewModel() {
        getPresenter().getShowTemplateEvents()
            .subscribe(this::showTemplate, Timber::e)
            .addTo(compositeDisposable)
    }

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if handed any other WidgetController.
        setViewModel(viewModel as DalraNixTemplateViewModel)
        observeViewModel()
        enableJavaScript()
    }

    override fun reload() {
        // clear, unlike dispose, leaves the container usable for the next bind.
        compositeDisposable.clear()
    }

    fun getPresenter(): DalraNixTemplateViewModel = viewModel

    @JvmName("bindViewModel")
    fun setViewModel(viewModel: DalraNixTemplateViewModel) {
        this.viewModel = viewModel
    }
}
