package versionupgrade

import androidx.lifecycle.ViewModel
import gl0.n_2
import app.resources.PackageNameProvider

class VersionUpgradeViewModel(
    private val packageNameProvider: PackageNameProvider
) : ViewModel() {

    private val actionsSubject = gm0.b_2<VersionUpgradeViewModelAction>()

    val actions: n_2<VersionUpgradeViewModelAction>
        get() = actionsSubject.hide()

    fun openPlayStore() {
        val packageName = packageNameProvider.packageName

        // The market scheme opens the store app directly; the https link works without it.
        val marketUrl = "market://details?id=$packageName"
        val webPageUrl = "https://play.google.com/store/apps/details?id=$packageName"

        // Emitted only on an explicit call; nothing is sent at construction.
        actionsSubject.onNext(OpenPlayStoreAction(marketUrl, webPageUrl))
    }
}
