/*
 * Wraps the remote subscription service so that callers get parsed, normalized subscription lists
 * as RxJava Singles. Both the fetch and the purchase notification subscribe on the injected io
 * scheduler. Each maps the raw response through the ApiMapper and then lowercases every
 * subscription id. A purchase notification first builds its JSON body from the purchase token and
 * the term conversion, and it retries failed calls with exponential backoff before parsing.
 */
package app.subscription3

import ch.blick.news.news.subscription.checker.data.datasource.remote.SubscriptionService
import com.google.gson.JsonObject
import app.format.DateFormatter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.piano.android.api.anon.model.TermConversion
import subscriptionmodel.ActiveSubscription
import mapper.ApiMapper
import app.rx.retryWithExponentialBackoff

class SubscriptionServiceHolder(
    private val dateFormatter: DateFormatter,
    private val ioScheduler: Scheduler,
    private val subscriptionModelParser: ApiMapper,
    private val subscriptionService: SubscriptionService,
) {
    /**
     * Returns null when userAccess or its startDate is missing, so startedAt is then written as
     * JSON null.
     */
    private fun TermConversion.formatStartedAt(): String? =
        userAccess?.startDate?.let { dateFormatter.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss") }

    // Request body reporting a completed purchase to the subscription service
    fun toPurchaseJson(purchaseToken: String, termConversion: TermConversion): JsonObject =
        JsonObject().apply {
            // Gson's addProperty stores a null value as JsonNull, so a broken safe-call chain
            // keeps the key with a null value instead of dropping it.
            addProperty("email", termConversion.userAccess?.user?.email)
            addProperty("originalPurchaseToken", purchaseToken)
            addProperty("rid", termConversion.term?.resource?.rid)
            addProperty("startedAt", termConversion.formatStartedAt())
            addProperty("store", "google")
            addProperty("termConversionId", termConversion.termConversionId)
            addProperty("termId", termConversion.term?.termId)
            addProperty("uid", termConversion.userAccess?.user?.uid)
        }

    // Loads on the io scheduler, then parses and normalizes the models
    fun getSubscriptionModels(): Single<List<ActiveSubscription>> =
        subscriptionService.getSubscriptions()
            .subscribeOn(ioScheduler)
            .map(subscriptionModelParser::parseSubscriptionModels)
            .map(::normalizeSubscriptionModels)

    /**
     * Only id changes: "ABC-1" becomes "abc-1", and a null id stays null; Kotlin's lowercase()
     * ignores the device locale.
     */
    fun normalizeSubscriptionModels(subscriptionModels: List<ActiveSubscription>): List<ActiveSubscription> =
        subscriptionModels.map { sub ->
            sub.copy(id = sub.id?.lowercase())
        }

    // Retries failed notifications, then parses and normalizes the returned models
    fun notifySubscriptionPurchased(purchaseToken: String, termConversion: TermConversion): Single<List<ActiveSubscription>> =
        subscriptionService.notifySubscriptionPurchased(toPurchaseJson(purchaseToken, termConversion))
            .retryWhen { throwable -> throwable.retryWithExponentialBackoff(ioScheduler) }
            .subscribeOn(ioScheduler)
            .map(subscriptionModelParser::parseSubscriptionModels)
            .map(::normalizeSubscriptionModels)

    companion object {}
}
