/*
 * Forwards the endscreen's primary and secondary actions to the matching AdCore handlers.
 */
package ad.video

import adcore.AdCore

internal class AdCallbacks(private val adCore: AdCore) : MelsadexEndscreenView.ActionListener {

    override fun onPrimary() {
        adCore.onEndscreenPrimaryAction()
    }

    override fun onSecondary() {
        adCore.onEndscreenSecondaryAction()
    }
}
