/*
 * Handles a tap on a OneSignal notification. The payload is parsed into a model, the click is
 * reported with the currently active tags, and the news container activity opens on the
 * notification's reference. The order is parse, track, then launch, so a parse failure stops
 * before tracking or navigation.
 */
package push2

import android.content.Context
import android.content.Intent
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.PageReference
import com.onesignal.OneSignal
import com.onesignal.OSNotificationOpenedResult
import timber.log.Timber
import notification.NotificationParser
import push.OneSignalPushNotificationModel
import app.pushnotification.ArticleRepository
import app.reference.ReferenceRewriter
import app.tags.TagRepository

internal class NotificationOpenedHandler(
  private val context: Context,
  private val oneSignalPushNotificationModelParser: NotificationParser,
  private val pushNotificationReferenceNormalizer: ReferenceRewriter,
  private val pushNotificationsTracker: ArticleRepository,
  private val pushNotificationTagsRepository: TagRepository
) : OneSignal.OSNotificationOpenedHandler {

  private fun buildIntent(reference: String): Intent {
    val normalizedReference = pushNotificationReferenceNormalizer.rewrite(reference)
    return NewsContainerActivity.newIntent(
      context,
      normalizedReference,
      PageReference.Source.PUSH_NOTIFICATION
    ).apply {
      // NEW_TASK is required when starting an activity from a non-activity context.
      // REORDER_TO_FRONT brings an existing instance forward instead of stacking another.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
  }

  private fun launchActivity(oneSignalPushNotificationModel: OneSignalPushNotificationModel) {
    val intent = buildIntent(oneSignalPushNotificationModel.reference)
    context.startActivity(intent)
  }

  override fun notificationOpened(result: OSNotificationOpenedResult) {
    var model: OneSignalPushNotificationModel
    try {
      model = oneSignalPushNotificationModelParser.parseNotification(result)
    } catch (e: NotificationParser.MissingUrlException) {
      Timber.e(e)
      return
    }

    // Tags are read at tap time, so the report shows the subscriptions active at that moment.
    val pushNotificationTags: Set<String> = pushNotificationTagsRepository.getActiveTags()
    updateTags(pushNotificationTags, model)
    launchActivity(model)
  }

  internal fun updateTags(
    activePushNotificationTags: Set<String>,
    oneSignalPushNotificationModel: OneSignalPushNotificationModel
  ) {
    pushNotificationsTracker.trackNotificationClick(activePushNotificationTags, oneSignalPushNotificationModel)
  }
}
