package app.coil.transition

import imagetarget.DrawableCallback

/**
 * Target that a [Transition] hands its result drawable to.
 */
interface TransitionTarget : DrawableCallback
