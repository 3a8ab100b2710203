/*
 * Binds a playlist title view model to its section header, subscribing to title updates and
 * dropping subscriptions when recycled or reloaded. bind must run before anything reads viewModel.
 */
package app.videoplaylist

import app.databinding.VideoPlaylistTitleBinding
import app.extensions.addTo
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VideoPlaylistViewHolder(
    private val binding: VideoPlaylistTitleBinding,
) : WidgetViewHolder(binding.root),
    Reloadable {

    private fun bindTitle() {

        val title = viewModel.observeTitle()

        // Each bind adds another subscription; stream errors are passed to Logger.e.
        title
            .subscribe(
                binding.sectionHeader::setTitle,
                Logger::e
            )
            .addTo(disposables)
    }

    override fun onRecycled() {
        // Clearing keeps the composite usable for the next bind.
        disposables.clear()
    }

    override lateinit var viewModel: VideoPlaylistTitleViewModel

    override fun bind(viewModel: WidgetController) {
        // Throws ClassCastException if given any other controller type.
        this.viewModel = viewModel as VideoPlaylistTitleViewModel

        bindTitle()
    }

    /**
     * Clears rather than disposes the composite, so later subscriptions added to it stay active.
     */
    override fun reload() {
        disposables.clear()
    }

    private val disposables by lazy { CompositeDisposable() }
}
