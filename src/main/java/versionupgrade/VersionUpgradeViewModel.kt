/*
 * Builds store-page links for this app's package name and publishes them as an OpenPlayStoreAction
 * for an observer to open.
 */
package versionupgrade

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import app.resources.PackageNameProvider

class VersionUpgradeViewModel(
    private val packageNameProvider: PackageNameProvider
) : ViewModel() {

    /**
     * Nothing is replayed, so only observers subscribed when openPlayStore runs receive the links.
     */
    private val actionsSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<VersionUpgradeViewModelAction>()

    val actions: Observable<VersionUpgradeViewModelAction>
        get() = actionsSubject.hide()

    fun openPlayStore() {
        val packageName = packageNameProvider.packageName

        val marketUrl = "market://details?id=$packageName"
        val webPageUrl = "https://play.google.com/store/apps/details?id=$packageName"

        actionsSubject.onNext(OpenPlayStoreAction(marketUrl, webPageUrl))
    }
}
