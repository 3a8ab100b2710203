/*
 * Holder for an AdContainer that resumes it when attached to the window, pauses it when detached
 * and destroys it when recycled.
 */
package cydevo

import lorrono.ad.view.AdContainer

class AdViewHolder(val view: AdContainer): CydeVoViewHolder(view) {
    override fun onAttached() {
        view.resume()
    }

    override fun onDetached() {
        view.pause()
    }

    override fun onRecycled() {
        view.destroy()
    }
}
