/*
 * Caches the latest payload in a BehaviorSubject and serves it as a snapshot or as streams. The
 * remote source supplies the payload. observePushNotificationsEm24Updates fetches it and stores it
 * through setPushNotificationsEm24 before emitting it. getPushNotificationsEm24 alone fetches
 * without caching. Until a payload is set, observers see empty groups and a false flag.
 */
package pushnotifications.em242

import logging.Logger
import app.util.view.Optional
import app.util.view.toOptional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import pushnotifications.em24.data.PushNotificationsEm24Repository as PushNotificationsEm24RemoteDataSource

class PushNotificationsEm24Repository(
    private val pushNotificationsEm24RemoteDataSource: PushNotificationsEm24RemoteDataSource
) {

    /**
     * Starts with an empty Optional, so new subscribers get a value at once instead of waiting for
     * the first fetch.
     */
    private val subject: BehaviorSubject<Optional<PushNotificationsEm24>> =
        BehaviorSubject.createDefault(Optional.emptyOptional())

    fun currentGroups(): List<PushNotificationsEm24.Group>? {
        // Returns null until a payload has been set.
        return subject.value?.value?.groups
    }
    
    fun observeGroups(): Observable<List<PushNotificationsEm24.Group>> {
        return subject.map { pushNotificationsEm24 ->
            pushNotificationsEm24.value?.groups.orEmpty()
        }
    }

    fun getPushNotificationsEm24(): Single<PushNotificationsEm24> {
        return pushNotificationsEm24RemoteDataSource.fetchPushNotificationsEm24()
    }

    fun observeActiveFlag(): Observable<Boolean> {
        return subject.map { pushNotificationsEm24 ->
            pushNotificationsEm24.value?.isActive ?: IS_EM_24_ACTIVE_DEFAULT
        }
    }
    
    fun setPushNotificationsEm24(pushNotificationsEm24: PushNotificationsEm24) {
        subject.onNext(pushNotificationsEm24.toOptional())
        Logger.i("PushNotificationsEm24 updated. $pushNotificationsEm24")
    }

    fun observePushNotificationsEm24Updates(): Single<PushNotificationsEm24> {
        // Only a successful fetch reaches the cache. An error leaves the last value in place and
        // goes to the subscriber.
        return getPushNotificationsEm24().doOnSuccess(::setPushNotificationsEm24)
    }

    companion object {
        private const val IS_EM_24_ACTIVE_DEFAULT = false
    }

}
