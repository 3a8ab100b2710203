/*
 * Converts an overlay template event's url into a Link target.
 */
package section2

import app.extensions.toLinkTarget
import app.net.target.Link
import piano.PianoOverlayTemplateEvent

object LinkTargetMapper : (PianoOverlayTemplateEvent) -> Link {
    /**
     * A null url makes the !! throw NullPointerException, so null urls must be filtered out before
     * this runs.
     */
    override fun invoke(it: PianoOverlayTemplateEvent) = it.pianoTemplateEvent.url!!.toLinkTarget()
}
