package cydevo

import lorrono.ad.view.AdContainer

/**
 * Forwards attach, detach and recycle to the ad container; recycling destroys it.
 */
class AdViewHolder(val view: AdContainer): CydeVoViewHolder(view) {
    override fun onAttached() {
        view.pause()
    }

    override fun onDetached() {
        view.resume()
    }

    override fun onRecycled() {
        view.destroy()
    }
}
