/*
 * A stateless FormEvent, so every dispatch shares the same singleton instance.
 */
package tip.event

import app.player3.FormEvent

object TipContentDismissedEvent : FormEvent
