/*
 * Wraps ArticleViewModel.initializeViewModel as a function value mapping a WidgetView, aliased
 * ArticleContentViewModel here, to its Single result.
 */
package app.article2

import app.ui.nav.WidgetView as ArticleContentViewModel
import io.reactivex.rxjava3.core.Single

class InitializeViewModelFunction(private val receiver: ArticleViewModel) : (ArticleContentViewModel) -> Single<ArticleContentViewModel> {
  override fun invoke(p1: ArticleContentViewModel) = receiver.initializeViewModel(p1)
}
