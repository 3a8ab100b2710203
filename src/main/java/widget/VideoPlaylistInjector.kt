/*
 * Produces WidgetListUpdater transforms that edit a mutable list of widget controllers when they
 * are applied, using the arguments captured at creation. Inserting marks the item whose articleId
 * equals isPlayingId as active and builds a controller for each item through the presenter
 * factory. It then drops earlier teasers for the playlist path and splices the new controllers in
 * after the last PlaylistSection entry with that path. Removing deletes every controller whose
 * widget model is a PlaylistSection with the path.
 */
package widget

import app.content.Section.PlaylistSection
import io.reactivex.rxjava3.subjects.Subject
import java.util.function.Predicate
import app.widget.teaser.TeaserViewModel
import video.playlist.VideoPlaylistTitleModel
import videoplaylist.VideoPlaylistModel
import app.widget4.WidgetModel as ModuleItem
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter
import app.widget.WidgetListStore.WidgetListUpdater
import app.widgets.WidgetPresenterFactory

/**
 * Injects/removes WidgetViewModels for video playlists into the widget list
 */
class VideoPlaylistInjector(
	private val widgetViewModelFactory: WidgetPresenterFactory
) {
	companion object {

		private fun insertPlaylist(
			videoPlaylistTitleModel: VideoPlaylistTitleModel,
			videoPlaylist: VideoPlaylistModel,
			injector: VideoPlaylistInjector,
			eventSubject: Subject<in WidgetEvent>,
			widgetViewModels: MutableList<WidgetController>
		) {
			val playlist = videoPlaylist.items

			// Tag the item that is currently playing
			val playingId = videoPlaylistTitleModel.isPlayingId
			// Items are copied, not mutated, and items that don't match keep their current
			// isActive value.
			val tagged = playlist.map {
				if (it.articleId == playingId) {
					it.copy(isActive = true)
				} else {
					it
				}
			}

			// Turn into WidgetViewModels
			val videoViewModels = tagged.map {
				injector.createViewModel(eventSubject, it)
			}

			// Shotgun into the specified location
			val playlistTitle = videoPlaylistTitleModel.playlistPath
			widgetViewModels.insertAfterPath(playlistTitle, videoViewModels)
		}

		/**
		 * Removal runs before the search, so the index refers to the shortened list. For example,
		 * take [X, S, T], where S is a non-teaser PlaylistSection entry for the path and T is a
		 * matching TeaserViewModel: T is removed, S is found at index 1, and the new controllers
		 * go in from index 2.
		 */
		fun MutableList<WidgetController>.insertAfterPath(
			videoPlaylistPath: String,
			videoPlaylistWidgetViewModels: List<WidgetController>
		) {

			// Remove and replace using the title of the playlist
			this.removeByTitle(videoPlaylistPath)

			// Inject after the last section header that points to this playlist
			val position = this.indexOfLast {
				val widgetModel = it.widgetMode
				widgetModel is PlaylistSection && widgetModel.path == videoPlaylistPath
			}

			// With no matching section the method returns after the removal, so earlier teasers
			// for the path are gone and nothing is added.
			if (position == -1) {
				return
			}

			this.addAll(position + 1, videoPlaylistWidgetViewModels)
		}

		fun MutableList<WidgetController>.removeByPath(videoPlaylistPath: String) {
			this.removeIf(PlaylistPathPredicate(videoPlaylistPath))
		}

		fun MutableList<WidgetController>.removeByTitle(videoPlaylistPath: String) {
			this.removeIf(PlaylistTitlePredicate(videoPlaylistPath))
		}

		private fun removePlaylistByPath(
			videoPlaylistPath: String,
			widgetViewModels: MutableList<WidgetController>
		) {

			widgetViewModels.removeByPath(videoPlaylistPath)
		}

		private class PlaylistTitlePredicate(
			private val videoPlaylistPath: String
		) : Predicate<WidgetController> {

			/**
			 * Only TeaserViewModel instances match, so section entries of other controller types
			 * survive a re-insert.
			 */
			override fun test(viewModel: WidgetController): Boolean {
				val playlist = viewModel as? TeaserViewModel
				val section = playlist?.widgetMode as? PlaylistSection
				return section?.path == videoPlaylistPath
			}

		}

		private class PlaylistPathPredicate(
			private val videoPlaylistPath: String
		) : Predicate<WidgetController> {

			/**
			 * Unlike PlaylistTitlePredicate, this matches a controller of any type whose widget
			 * model is a PlaylistSection with this path.
			 */
			override fun test(viewModel: WidgetController): Boolean {
				val playlist: PlaylistSection? = viewModel.widgetMode as? PlaylistSection
				return playlist?.path == videoPlaylistPath
			}

		}
	}

	/**
	 * loadData runs here, before the controller is added to the list, and only for WidgetPresenter
	 * instances.
	 */
	private fun createViewModel(
		eventSubject: Subject<in WidgetEvent>,
		moduleItem: ModuleItem
	): WidgetController {

		val widgetViewModel = widgetViewModelFactory.createPresenter(moduleItem, eventSubject)
		(widgetViewModel as? WidgetPresenter)?.apply { loadData() }

		return widgetViewModel
	}

	fun createRemovalTransform(videoPlaylistPath: String): WidgetListUpdater {

		return WidgetListUpdater {
			removePlaylistByPath(videoPlaylistPath, it)
		}
	}

	fun createPlaylistTransform(
		eventSubject: Subject<in WidgetEvent>,
		videoPlaylist: VideoPlaylistModel,
		videoPlaylistTitleModel: VideoPlaylistTitleModel
	): WidgetListUpdater {

		return WidgetListUpdater {
			insertPlaylist(videoPlaylistTitleModel, videoPlaylist, this, eventSubject, it)
		}
	}
}
