package app.coil.transition

import imagetarget.c_2

/**
 * Target that a [Transition] hands its result drawable to.
 */
interface TransitionTarget : c_2
