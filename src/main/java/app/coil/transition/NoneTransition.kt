/*
 * Passes a request result's drawable to the target with no animation: a success result's drawable
 * goes to target.d, an error result's to target.f.
 */
package app.coil.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

internal object NoneTransition : Transition {
  override suspend fun transition(target: TransitionTarget, result: ImageResult) {
    when (result) {
      is SuccessResult -> target.d(result.drawable)
      is ErrorResult -> target.f(result.drawable)
    }
  }

  override fun toString(): String = "tv.melsadex.coil.transition.NoneTransition"
}
