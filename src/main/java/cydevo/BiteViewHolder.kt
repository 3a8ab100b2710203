/*
 * Holder for a BiteView that releases the view when recycled.
 */
package cydevo

import app.oblenix.BiteView

class BiteViewHolder(val view: BiteView): CydeVoViewHolder(view) {
    override fun onRecycled() {
        view.release()
    }
}
