package app.coil.transition

import ar0.f_2
import ar0.j
import ar0.n_2

/**
 * Stateless singleton, so one instance serves every request.
 */
internal object NoneTransition : Transition {
  override suspend fun transition(target: TransitionTarget, result: j) {
    // Result types other than these two are ignored and the target is left unchanged.
    when (result) {
      is n_2 -> target.d(result.a())
      is f_2 -> target.f(result.a())
    }
  }

  override fun toString(): String = "tv.melsadex.coil.transition.NoneTransition"
}
