/*
 * Fetches the push notification settings as a JsonObject from the remote service. Each result is
 * parsed into the DTO and then mapped to the domain model, all within one Single.
 */
package pushnotifications.em24.data

import ch.blick.news.pushnotifications.em24.data.remote.PushNotificationsEm24Service
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import notifications.mapping.PushNotificationsMapper
import pushnotifications.em242.PushNotificationsEm24

class PushNotificationsEm24Repository(
  private val ioScheduler: Scheduler,
  private val pushNotificationsEm24DtoMapper: PushNotificationsMapper,
  private val pushNotificationsEm24DtoParser: PushNotificationsEm24DtoParser,
  private val pushNotificationsEm24Service: PushNotificationsEm24Service,
) {
  fun fetchPushNotificationsEm24(): Single<PushNotificationsEm24> {
    return pushNotificationsEm24Service.getPushNotificationsEm24()
      .subscribeOn(ioScheduler)
      .map { pushNotificationsEm24DtoParser.parsePushNotificationsEm24Dto(it) }
      .map { pushNotificationsEm24DtoMapper.mapDto(it) }
  }
}
