/*
 * On subscription, calls setEnabled(false) on the answer-creation view model; the Disposable is
 * ignored, and when the view model is null the safe call skips everything.
 */
package commenting

import answercreate.AnswerCreateViewModel
import io.reactivex.rxjava3.disposables.Disposable

internal class ProgressHidingCallback(
  private val answerCreateViewModel: AnswerCreateViewModel?
) : (Disposable?) -> Unit {
  override fun invoke(disposable: Disposable?) {
    answerCreateViewModel?.setEnabled(false)
  }
}
