/*
 * Declares one memberless FormEvent object, shared as a single instance.
 */
package newsform

import app.player3.FormEvent

object NewsFormDefaultEvent : FormEvent
