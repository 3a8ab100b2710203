/*
 * Adapts an AdLayoutPresenter to DialogCallback, so confirming a dialog refreshes the presenter.
 */
package lorrono.ad.view

import ad.layout.AdLayoutPresenter
import cydevo.presenter.DialogCallback

class AdViewModelWrapper(val adViewModel: AdLayoutPresenter) : DialogCallback {

    override fun onConfirmed() {
        adViewModel.refresh()
    }
}
