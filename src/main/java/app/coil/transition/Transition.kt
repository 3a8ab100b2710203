package app.coil.transition

import coil.request.ImageResult

/**
 * A transition applied to a [TransitionTarget] once a request result is available.
 */
interface Transition {

  /**
   * Apply the transition for [result] to [target].
   */
  suspend fun transition(target: TransitionTarget, result: ImageResult)

  /**
   * Holds shared instances so callers can pick a transition without creating one.
   */
  companion object {

    /** A transition that hands the result drawable to the target without animating. */
    @JvmField
    val NONE: Transition = NoneTransition

  }
}
