/*
 * Backs a share bottom sheet. It turns the share targets from ShareTargetLoader into row layouts
 * and publishes the user's choices as actions on a PublishSubject, which observers read on the UI
 * scheduler. Each share call first emits a ForwardEventAction carrying shareUrl and then a
 * DismissAction, so observers see the event before the dismissal.
 */
package app.share

import androidx.lifecycle.ViewModel
import installedapps.InstalledApplicationModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import share.ShareTargetLoader

class AppShareViewModel(
    private val installedApplicationListProvider: ShareTargetLoader,
    val shareUrl: String,
    private val uiScheduler: Scheduler,
) : ViewModel() {
    /**
     * A PublishSubject delivers only to current subscribers, so actions emitted before getActions
     * is subscribed are lost rather than replayed.
     */
    private val actionsSubject: PublishSubject<ShareBottomSheetDialogViewModelAction> = PublishSubject.create()
    /**
     * hide() exposes the stream without letting callers push values into the subject.
     */
    fun getActions(): Observable<ShareBottomSheetDialogViewModelAction> = actionsSubject.hide().observeOn(uiScheduler)
    fun getInstalledApps(): List<ShareItemViewHolder.Layout> {
        val installedApps = installedApplicationListProvider.loadShareTargets()
        return mapToUiModels(installedApps)
    }
    /**
     * Copies the icon, name and package name into the layout in that positional order.
     */
    private fun toUiModel(model: InstalledApplicationModel): ShareItemViewHolder.Layout {
        val icon = model.iconDrawable
        val appName = model.name
        val appId = model.packageName
        return ShareItemViewHolder.Layout(icon, appName, appId)
    }
    private fun emitDismiss() {
        actionsSubject.onNext(DismissAction)
    }
    private fun emitEvent(event: ShareSheetEvent) {
        val action = ForwardEventAction(event)
        actionsSubject.onNext(action)
    }
    fun mapToUiModels(models: List<InstalledApplicationModel>): List<ShareItemViewHolder.Layout> {
        return models.map { model ->
            toUiModel(model)
        }
    }
    fun shareApp(
        applicationName: String,
        applicationPackageName: String,
    ) {
        emitEvent(
            ShareBottomSheetAppClickEvent(
                applicationName = applicationName,
                applicationPackageName = applicationPackageName,
                shareUrl = shareUrl,
            ),
        )
        emitDismiss()
    }
    fun shareArticle() {
        emitEvent(
            ShareBottomSheetCopyClickEvent(
                label = "Article data",
                shareUrl = shareUrl,
            ),
        )
        emitDismiss()
    }

    companion object
}
