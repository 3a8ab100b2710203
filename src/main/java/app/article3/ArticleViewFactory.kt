/*
 * Turns a widget view model into its inflated view. create derives the kind from the view model,
 * createForType gets an inflater from the context, and createView inflates the matching binding
 * and wraps it together with the shared loader and factories.
 */
package app.article3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import actions.RalraFenScrollToTopViewHolder
import app.welberex.ArticleContentTabsView as TabsLayoutModel
import app.databinding2.ArticleContentStoryBinding
import app.databinding2.NewsListBaseBinding
import app.ui.nav.BaseWidgetView
import app.ui.nav.WidgetView
import app.viewmodel.ViewModelKind
import app.widgets.WidgetViewFactory
import ch.blick.news.fr.R
import lorbevik.SydaNoLoader

/**
 * Factory for article content views.
 */
class ArticleViewFactory(
    private val sydaNoLoader: SydaNoLoader,
    private val widgetViewFactory: WidgetViewFactory
) {
    fun create(context: Context, parent: ViewGroup, viewModel: WidgetView): BaseWidgetView =
        createForType(ViewModelKind.fromViewModel(viewModel), context, parent)

    fun createForType(
        articleType: ViewModelKind,
        context: Context,
        parent: ViewGroup
    ): BaseWidgetView {
        val inflater = LayoutInflater.from(context)
        return createView(articleType, inflater, parent)
    }

    private fun createView(
        articleType: ViewModelKind,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = when (articleType) {
        ViewModelKind.STORY -> {
            val binding: ArticleContentStoryBinding =
                ArticleContentStoryBinding.inflate(inflater, parent, false)
            RalraFenScrollToTopViewHolder(binding, sydaNoLoader, widgetViewFactory)
        }
        ViewModelKind.TABS -> {
            val binding: NewsListBaseBinding =
                NewsListBaseBinding.inflate(inflater, parent, false)
            // The tabs view receives this factory itself, along with its binding and the loader.
            TabsLayoutModel(this, binding, sydaNoLoader)
        }
    }
}
