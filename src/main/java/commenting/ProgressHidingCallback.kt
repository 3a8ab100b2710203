package commenting

import answercreate.AnswerCreateViewModel
import il0.b_2

internal class ProgressHidingCallback(
  private val answerCreateViewModel: AnswerCreateViewModel?
) : (b_2?) -> Unit {
  /**
   * The disposable is ignored; a null view model makes this do nothing.
   */
  override fun invoke(disposable: b_2?) {
    answerCreateViewModel?.setEnabled(false)
  }
}
