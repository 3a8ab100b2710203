/*
 * Maps each widget view model class to a kind, and fromViewModel matches by exact runtime class,
 * so a subclass matches no entry and first() throws NoSuchElementException.
 */
package app.viewmodel

import actions.ArticleRalraFenPresenter as StoryViewModel
import app.welberex.WelbeRexViewModel
import app.ui.nav.WidgetView
import kotlin.reflect.KClass

enum class ViewModelKind(val viewModelClass: KClass<out WidgetView>) {
    STORY(viewModelClass = StoryViewModel::class),
    TABS(viewModelClass = WelbeRexViewModel::class),
    ;

    companion object {
        fun fromViewModel(viewModel: WidgetView): ViewModelKind {
            return values().first { it.viewModelClass.java == viewModel.javaClass }
        }
    }
}
