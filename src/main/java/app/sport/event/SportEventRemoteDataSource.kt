/*
 * Loads one sport event from a remote service and turns its JSON into a SportEvent. The request
 * takes the event id, a language code and the sport type's value. Failed requests are retried with
 * exponential backoff. The parser that reads the response is chosen by sport type. Subscription
 * runs on the I/O scheduler.
 */
package app.sport.event

import app.config.Language
import app.modules.SportType
import app.rx.retryWithExponentialBackoff
import app.sport.data.SportEvent
import ch.blick.news.widgets.widgets.sport.data.event.datasource.remote.SportEventService
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import sport.viewmodel.factory.SportViewModelFactory
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class SportEventRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val sportEventService: SportEventService,
    private val sportEventModelParserFactory: SportViewModelFactory,
) {

    fun getSportEventModel(eventId: String, language: Language, sportType: SportType): Single<SportEvent> {
        // Only the service call sits inside retryWhen, so a parse failure is not retried and
        // reaches the subscriber as an error; a null parse result becomes a RuntimeException that
        // carries the JSON.
        return SingleMap(
            sportEventService.getSportEventModel(eventId, convertLanguageToString2(language), sportType.value)
                .retryWhen { errors: Flowable<Throwable> ->
                    retryWithExponentialBackoff(errors, ioScheduler)
                }
        ) { modelJson: JsonObject ->
            sportEventModelParserFactory.createViewModel(sportType).parseSportEvent(modelJson)
                ?: throw RuntimeException("Sport Event Model not parsed with this JSON: $modelJson")
        }.subscribeOn(ioScheduler)
    }

    private fun convertLanguageToString2(language: Language): String {
        // The when is an expression and must cover every Language value, so each new language
        // needs its own code branch here.
        return when (language) {
            Language.GERMAN -> "de"
            Language.FRENCH -> "fr"
        }
    }

    companion object
}
