package app.coil.transition

import ar0.j

/**
 * A transition applied to a [TransitionTarget] once a request result is available.
 */
interface Transition {

  /**
   * Apply the transition for [result] to [target].
   */
  suspend fun transition(target: TransitionTarget, result: j)

  /**
   * Holds shared instances so callers can pick a transition without creating one.
   */
  companion object {

    /** A transition that hands the result drawable to the target without animating. */
    @JvmField
    val NONE: Transition = NoneTransition

  }
}
