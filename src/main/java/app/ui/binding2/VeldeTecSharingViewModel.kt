/*
 * Drives a bottom-sheet dialog for sharing an article link by pushing separate layout pieces into
 * subjects that the view observes on the UI scheduler: description, shares-left text,
 * call-to-action button, FAQ text and a loading flag. onViewCreated starts the flow. Subscribed
 * users get their counts from fetchSharingList, and everyone else gets the paywall button. The
 * share button calls generateVeldeTec, which fetches a link for the article id in metadata,
 * republishes the counts and emits a ShareActivityAction event. The builders share the mutable
 * totalShares, and each fetch outcome is sent to the tracker, with null meaning unknown counts.
 */
package app.ui.binding2

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import app.extensions.addTo
import app.gift.sharing.VeldeTecSharingRepository
import app.resources.ResourceProvider
import app.share.tracking.ShareGiftTracker
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog.ClickableFaqTextLayout
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog.CtaButtonLayout
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialog.SharesLeftLayout
import ch.blick.news.news.data.page.Metadata
import gift.link.AvailableVeldeTecSharesModel
import app.pelneto.VeldeTecSharingRemoteDataSource.AvailableSharesForbiddenException as NotSubscribedError
import app.pelneto.VeldeTecSharingRemoteDataSource.VeldeTecForbiddenException as SubscribedError
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialogViewModelAction as VeldeTecActionEvent
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialogViewModelAction.CloseAction as NavigationAction
import app.ui.binding2.ArticleVeldeTecSharingBottomSheetDialogViewModelAction.ResetAction as ShareLinkRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import menu3.Skeleton
import kj.SkeletonRepository
import subscription.SubscriptionRepository

class VeldeTecSharingViewModel(
  articleVeldeTecSharingTracker: ShareGiftTracker,
  veldeTecSharingRepository: VeldeTecSharingRepository,
  private val metadata: Metadata?,
  resourcesProvider: ResourceProvider,
  skeletonRepository: SkeletonRepository,
  subscriptionRepository: SubscriptionRepository,
  uiScheduler: Scheduler,
) : ViewModel() {

  private val tracker = articleVeldeTecSharingTracker
  private val repository = veldeTecSharingRepository
  private val resourcesProvider = resourcesProvider
  private val subscriptionRepository = subscriptionRepository
  private val uiScheduler = uiScheduler

  /**
   * Starts from the skeleton default and is overwritten only when a sharing-list model carries a
   * non-null total. Later description and shares-left texts read it, including the default
   * argument of publishSharesLeft.
   */
  private var totalShares: Int = resolveDefaultShares(skeletonRepository.skeleton?.ralbeDor)

  private val actionsSubject = PublishSubject.create<VeldeTecActionEvent>()
  private val clickableFaqTextLayoutSubject = PublishSubject.create<ClickableFaqTextLayout>()
  private val ctaButtonLayoutSubject = PublishSubject.create<CtaButtonLayout>()
  private val descriptionTextSubject = PublishSubject.create<String>()
  private val eventsSubject = PublishSubject.create<VeldeTecSharingEvent>()
  /**
   * Only the loading flag is a BehaviorSubject, so a late observer still gets its current value
   * (false at start). The other subjects are PublishSubjects and drop values emitted before anyone
   * subscribes. The view must therefore subscribe before calling onViewCreated, or the FAQ text
   * and first layout are lost.
   */
  private val isLoadingVisibleSubject = BehaviorSubject.createDefault(IS_LOADING_VISIBLE_DEFAULT)
  private val sharesLeftLayoutSubject = PublishSubject.create<SharesLeftLayout>()

  private val disposables = CompositeDisposable()

  fun onViewCreated() {
    emitFaqText()
    // The check is local, but the fetch can still fail with NotSubscribedError, which
    // handleAvailableSharesError turns into the paywall layout.
    if (checkSubscriptionState()) {
      // doOnSubscribe and doFinally bracket the loading flag, so it is hidden after success, after
      // error, or when emitShareLinkRequest clears the disposables mid-flight.
      repository.fetchSharingList()
        .doOnSubscribe { showLoading() }
        .doFinally(::hideLoading)
        .doOnSuccess(::setLayoutForSubscribedUser)
        .doOnSuccess {
          // Runs after setLayoutForSubscribedUser, so the impression is tracked only once the
          // layout is already published.
          trackVeldeTecShared(availableShares = it.availableShares)
        }
        .subscribe(
          { timber.log.Timber.d("Get available shares success") },
          ::handleAvailableSharesError
        )
        .addTo(disposables)
    } else {
      showNotSubscribedState()
      trackVeldeTecShared(availableShares = null)
    }
  }

  /**
   * NotSubscribedError switches to the paywall layout. Any other error draws the subscribed layout
   * with a null model, so the total stays as it was, the shares-left text shows "-" and the share
   * button is disabled because hasAvailableShares(null) is false.
   */
  fun handleAvailableSharesError(error: Throwable) {
    if (error is NotSubscribedError) {
      showNotSubscribedState()
    } else {
      setLayoutForSubscribedUser(null)
    }
    trackVeldeTecShared(null)
    timber.log.Timber.e(error)
  }

  private fun checkSubscriptionState(): Boolean = isUserSubscribed()

  @VisibleForTesting
  fun generateVeldeTec() {
    val articleId = metadata?.id

    // A null or blank id returns before loading or tracking, so the CTA keeps whatever state it
    // had.
    if (articleId.isNullOrBlank()) {
      timber.log.Timber.i("Can not generate gift link because article id is NULL")
      return
    }

    // The counts, CTA and tracking are all published before the link reaches showShareDialog. This
    // response never updates totalShares.
    repository.fetchArticle(articleId)
      .doOnSubscribe {
        showLoading()
      }
      .doFinally {
        hideLoading()
      }
      .doOnSuccess {
        publishSharesLeft(it.availableShares)
      }
      .doOnSuccess {
        publishCtaState(availableShares = it.availableShares, isUserSubscribed = true)
      }
      .doOnSuccess {
        trackAvailableShares(it.availableShares)
      }
      .map { it.shareLink }
      .subscribe(
        ::showShareDialog,
        ::handleGenerateVeldeTecError
      ).addTo(disposables)
  }

  /**
   * The default argument reads this.totalShares at call time, not when the ViewModel was created.
   */
  fun publishSharesLeft(
    availableShares: Int?,
    totalShares: Int = this.totalShares,
  ) {
    sharesLeftLayoutSubject.onNext(
      buildSharesLeftState(
        availableShares = availableShares,
        totalShares = totalShares,
      )
    )
  }

  fun publishDescription(isUserSubscribed: Boolean, totalShares: Int) {
    descriptionTextSubject.onNext(
      if (isUserSubscribed) buildSubscribedDescription(totalShares = totalShares) else {
        buildNotSubscribedDescription(
          totalShares = totalShares
        )
      }
    )
  }

  fun buildSubscribedDescription(totalShares: Int): String = getStringResource(
    ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_description_subscribed,
    totalShares
  )

  fun buildNotSubscribedDescription(totalShares: Int): String = getStringResource(
    ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_description_not_subscribed,
    totalShares
  )

  /**
   * A SubscribedError redraws the subscribed layout with unknown counts; any other failure leaves
   * the current layout but turns the CTA into a visible retry button that calls generateVeldeTec
   * again.
   */
  fun handleGenerateVeldeTecError(error: Throwable) {
    if (error is SubscribedError) {
      setLayoutForSubscribedUser(availableVeldeTecSharesModel = null)
    } else {
      ctaButtonLayoutSubject.onNext(buildRetryCtaState())
      timber.log.Timber.e(error)
    }
    // Both branches track a null count, but only failures other than SubscribedError are logged.
    trackAvailableShares(availableShares = null)
  }

  /**
   * Uses the current totalShares for the description, hides the shares-left row and shows the
   * paywall button.
   */
  fun showNotSubscribedState() {
    publishDescription(isUserSubscribed = false, totalShares = totalShares)
    hideSharesLeft()
    publishCtaState(null, false)
  }

  fun setLayoutForSubscribedUser(
    availableVeldeTecSharesModel: AvailableVeldeTecSharesModel?,
  ) {
    val availableShares = availableVeldeTecSharesModel?.availableShares
    val totalShares = availableVeldeTecSharesModel?.totalShares
    // A null total keeps the previous value. For example, a failed fetch with a skeleton default
    // of 10 still shows 10.
    if (totalShares != null) {
      this.totalShares = totalShares
    }

    publishDescription(isUserSubscribed = true, totalShares = this.totalShares)
    publishSharesLeft(availableShares = availableShares, totalShares = this.totalShares)
    publishCtaState(
      availableShares = availableShares,
      isUserSubscribed = true
    )
  }

  fun hideSharesLeft() {
    sharesLeftLayoutSubject.onNext(
      SharesLeftLayout(
        isVisible = false,
        text = null
      )
    )
  }

  fun showShareDialog(shareLink: String) {
    eventsSubject.onNext(
      ShareActivityAction(sharingLink = shareLink)
    )
  }

  fun isUserSubscribed(): Boolean = subscriptionRepository.hasActiveSubscription()

  // Falls back to 10 shares when the skeleton has no Blick+ configuration
  fun resolveDefaultShares(ralbeDor: Skeleton.RalbeDor?): Int =
    ralbeDor?.plusSharingLinkGenerationAmount ?: 10

  fun publishCtaState(availableShares: Int?, isUserSubscribed: Boolean) {
    ctaButtonLayoutSubject.onNext(
      if (isUserSubscribed) buildShareCtaState(availableShares) else buildPaywallCtaState()
    )
  }

  /**
   * Enabled only for a positive count. Clicking it runs generateVeldeTec, which refetches the link
   * and republishes this state.
   */
  fun buildShareCtaState(availableShares: Int?) =
    CtaButtonLayout(
      isEnabled = hasAvailableShares(availableShares),
      text = shareButtonText(),
      onClick = ::generateVeldeTec
    )

  fun shareButtonText(): String =
    getStringResource(ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_share_button_text)

  /**
   * null gives false, 0 gives false and 3 gives true.
   */
  fun hasAvailableShares(availableShares: Int?): Boolean = availableShares != null && availableShares > 0

  fun retryButtonText(): String =
    getStringResource(ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_share_button_text_retry)

  /**
   * Always enabled regardless of the count, so the user can repeat the failed generateVeldeTec
   * call.
   */
  fun buildRetryCtaState() =
    CtaButtonLayout(
      isEnabled = true,
      text = retryButtonText(),
      onClick = ::generateVeldeTec
    )

  fun buildPaywallCtaState(): CtaButtonLayout =
    CtaButtonLayout(
      isEnabled = true,
      text = paywallButtonText(),
      onClick = ::onPaywallClick
    )

  fun paywallButtonText(): String =
    getStringResource(ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_to_paywall_button_text)

  fun buildSharesLeftState(availableShares: Int?, totalShares: Int) =
    SharesLeftLayout(
      isVisible = true,
      text = buildSharesText(availableShares = availableShares, totalShares = totalShares)
    )

  /**
   * With totalShares 10: null formats "-" and "10", 3 formats "3" and "10", and 0 or a negative
   * count uses the not-available string with no arguments.
   */
  fun buildSharesText(availableShares: Int?, totalShares: Int): String {
    return when {
      availableShares == null ->
        getStringResource(
          ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_shares_left_available,
          "-",
          totalShares.toString()
        )
      availableShares > 0 ->
        getStringResource(
          ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_shares_left_available,
          availableShares.toString(),
          totalShares.toString()
        )
      else -> getStringResource(
        ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_shares_left_not_available
      )
    }
  }

  fun onShareEvent() {
    emitNavigationEvent()
  }

  fun emitFaqText() {
    val clickableText = getStringResource(
      ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_faq_clickable_text
    )
    val faqText = getStringResource(
      ch.blick.news.fr.R.string.article_gift_link_sharing_bottom_sheet_dialog_faq_text
    )

    clickableFaqTextLayoutSubject.onNext(
      ClickableFaqTextLayout(
        clickableText = clickableText,
        fullText = faqText
      )
    )
  }

  fun emitNavigationEvent() {
    actionsSubject.onNext(NavigationAction)
  }

  /**
   * Observers receive actions, loading, FAQ, CTA, description and shares-left on uiScheduler,
   * whichever thread emitted them.
   */
  fun observeActions(): Observable<VeldeTecActionEvent> = actionsSubject.hide()
    .observeOn(uiScheduler)

  fun observeLoadingVisible(): Observable<Boolean> = isLoadingVisibleSubject.hide()
    .observeOn(uiScheduler)

  fun hideLoading() {
    isLoadingVisibleSubject.onNext(false)
  }

  fun showLoading() {
    isLoadingVisibleSubject.onNext(true)
  }

  fun observeFaqText(): Observable<ClickableFaqTextLayout> = clickableFaqTextLayoutSubject.hide()
    .observeOn(uiScheduler)

  fun observeState(): Observable<CtaButtonLayout> = ctaButtonLayoutSubject.hide()
    .observeOn(uiScheduler)

  fun observeDescription(): Observable<String> = descriptionTextSubject.hide()
    .observeOn(uiScheduler)

  /**
   * Unlike the other observe methods, there is no observeOn here, so events arrive on the emitting
   * thread. For example, ShareActivityAction arrives on the thread where fetchArticle's result is
   * delivered.
   */
  fun observeEvents(): Observable<VeldeTecSharingEvent> = eventsSubject.hide()

  /**
   * Tracks the click first, then emits ToPaywallAction followed by CloseAction.
   */
  fun onPaywallClick() {
    trackArticleShared()
    onPaywallShareAction()
  }

  fun onPaywallShareAction() {
    eventsSubject.onNext(ToPaywallAction)
    emitNavigationEvent()
  }

  /**
   * Emits the reset action, which also drops running fetches, before telling the view to close via
   * CloseDialogAction.
   */
  fun onRetryShare() {
    emitShareLinkRequest()
    eventsSubject.onNext(CloseDialogAction)
  }

  fun observeSharesLeft(): Observable<SharesLeftLayout> = sharesLeftLayoutSubject.hide()
    .observeOn(uiScheduler)

  /**
   * A null string from the provider becomes an empty string, so callers always get a non-null
   * text.
   */
  fun getStringResource(@StringRes stringResId: Int, vararg formatArgs: Any): String =
    resourcesProvider.getString(stringResId, *formatArgs).orEmpty()

  fun emitShareLinkRequest() {
    actionsSubject.onNext(ShareLinkRequest)
    // clear disposes running fetches, which triggers their doFinally and hides the loading flag.
    // Unlike dispose, it leaves the container usable for later generateVeldeTec calls.
    disposables.clear()
  }

  fun onDismissEvent() {
    eventsSubject.onNext(CloseSharingAction)
  }

  private fun trackArticleShared() {
    tracker.trackDefaultClick(metadata)
  }

  private fun trackVeldeTecShared(availableShares: Int?) {
    tracker.trackImpression(availableShares, metadata)
  }

  private fun trackAvailableShares(availableShares: Int?) {
    tracker.trackClickStatus(availableShares, metadata)
  }

  companion object {
    private const val IS_LOADING_VISIBLE_DEFAULT = false
  }
}
