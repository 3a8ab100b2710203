/*
 * Produces WidgetListUpdater transforms that insert or remove recommendation widgets for one
 * RecommendationType in a mutable list of widget controllers. Insertion finds the first controller
 * whose widget model is a RecommendationBlock of that type. It builds a controller for each
 * recommendation through the presenter factory, calling loadData on WidgetPresenter instances, and
 * adds them directly after that block. With no such block it logs a warning and leaves the list
 * unchanged. Removal deletes every controller whose model is a RecommendationBlock of that type.
 */
package widget

import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import app.content.RecommendationBlock
import app.content.RecommendationBlock.RecommendationType
import app.widget4.WidgetModel
import io.reactivex.rxjava3.subjects.Subject
import logging.Logger
import app.widget4.WidgetModel as ModuleItem
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetPresenter
import app.widget.WidgetListStore.WidgetListUpdater
import app.widgets.WidgetPresenterFactory

class WidgetRecommendationsInjector(
	private val widgetViewModelFactory: WidgetPresenterFactory
) {

	fun createRecommendationsTransform(
		eventSubject: Subject<in WidgetEvent>,
		recommendations: List<ArticleRecommendation>,
		type: RecommendationType
	): WidgetListUpdater {

		return WidgetListUpdater {
			insertRecommendations(type, this, recommendations, eventSubject, it)
		}
	}

	fun createRemovalTransform(type: RecommendationType): WidgetListUpdater {

		return WidgetListUpdater {
			clearRecommendations(type, it)
		}
	}

	private fun createRecommendationViewModel(
		eventSubject: Subject<in WidgetEvent>,
		moduleItem: ModuleItem
	): WidgetController {

		val widgetViewModel = widgetViewModelFactory
			.createPresenter(moduleItem, eventSubject)

		(widgetViewModel as? WidgetPresenter)?.loadData()

		return widgetViewModel
	}

	companion object {
		private fun insertRecommendations(
			type: RecommendationType,
			injector: WidgetRecommendationsInjector,
			recommendations: List<ArticleRecommendation>,
			eventSubject: Subject<in WidgetEvent>,
			widgetViewModels: MutableList<WidgetController>
		) {

			val blockIndex = widgetViewModels.findBlockIndex(type)
			if (blockIndex != null) {

				val recommendationViewModels: MutableList<WidgetController>
				val recommendationSize = recommendations.size
				// The list is sized to the recommendation count; an empty recommendation list
				// makes the later addAll add nothing.
				recommendationViewModels = ArrayList(recommendationSize)
				for (recommendation in recommendations) {
					val recommendationViewModel = injector.createRecommendationViewModel(eventSubject, recommendation)
					recommendationViewModels.add(recommendationViewModel)
				}

				// Insert directly after the recommendations block
				widgetViewModels.addAll(blockIndex + 1, recommendationViewModels)
			} else {
				Logger.w("Unable to add recommendations because the RecommendationsBlock is not found.")
			}
		}

		private fun clearRecommendations(
			type: RecommendationType,
			widgetViewModels: MutableList<WidgetController>
		) {

			widgetViewModels.removeBlockViewModels(type)
		}

		/**
		 * This uses the same test as findBlockIndex, so the block entry that insertion anchors on
		 * is removed as well.
		 */
		fun MutableList<WidgetController>.removeBlockViewModels(type: RecommendationType) {
			this.removeBlockItems(type)
		}

		/**
		 * Maps indexOfFirst's -1 to null, and only the first matching block counts. For example, a
		 * block at index 3 puts the recommendations from index 4 onward.
		 */
		fun List<WidgetController>.findBlockIndex(type: RecommendationType): Int? {
			// A controller with a null widget model never matches.
			val index = indexOfFirst { it.widgetMode?.matches(type) ?: false }
			return if (index < 0) null else index
		}

		private fun MutableList<WidgetController>.removeBlockItems(type: RecommendationType) {
			this.removeIf { it.widgetMode?.matches(type) ?: false }
		}

		private fun app.content.Module.matches(type: RecommendationType): Boolean {
			return this is RecommendationBlock && this.type == type
		}
	}
}
