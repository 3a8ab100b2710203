/*
 * Wraps the sharing service's calls in RxJava types subscribed on the injected IO scheduler. For
 * generate and available-shares requests, an HTTP 403 is swapped for a dedicated forbidden
 * exception. The raw JsonObject is then parsed into a DTO and mapped to a model, and a mapper that
 * returns null is turned into a Missing exception. Consuming a code passes through as a
 * Completable with no error translation.
 */
package app.pelneto

import app.gift.VeldeTecMapper
import app.gift.VeldeTecSharesMapper
import app.veldetec.AvailableVeldeTecSharesDto
import app.veldetec.VeldeTecDto
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.VeldeTecSharingService
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.ConsumeVeldeTecPayload
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.GenerateVeldeTecPayload
import com.google.gson.JsonObject
import gift.link.AvailableVeldeTecSharesModel
import gift.link.VeldeTecModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import share2.ShareCountsParser
import share2.ShareLinkParser

class VeldeTecSharingRemoteDataSource(
  private val availableVeldeTecSharesDtoMapper: VeldeTecSharesMapper,
  private val availableVeldeTecSharesDtoParser: ShareCountsParser,
  private val veldeTecDtoMapper: VeldeTecMapper,
  private val veldeTecDtoParser: ShareLinkParser,
  private val veldeTecSharingService: VeldeTecSharingService,
  private val ioScheduler: Scheduler
) {

  /**
   * Only the scheduler is applied here, so a 403 from this call reaches subscribers as the raw
   * HttpException.
   */
  fun consumeVeldeTec(articleId: String, sharingCode: String): Completable {
    return veldeTecSharingService.consumeVeldeTec(ConsumeVeldeTecPayload(articleId, sharingCode))
      .subscribeOn(ioScheduler)
  }

  /**
   * 403 is translated before parsing, so parse and mapping failures are never turned into
   * VeldeTecForbiddenException.
   */
  fun generateVeldeTec(articleId: String): Single<VeldeTecModel> {
    return veldeTecSharingService.generateVeldeTec(GenerateVeldeTecPayload(articleId))
      .subscribeOn(ioScheduler)
      .onErrorResumeNext { throwable: Throwable ->
        if (isForbiddenError(throwable)) {
          // Subscribers receive this type in place of the HttpException, and the response code and
          // body are not carried over.
          Single.error(VeldeTecForbiddenException())
        } else {
          // The explicit JsonObject type keeps the resumed Single matching the upstream element
          // type, so the parse and map steps below still apply.
          Single.error<JsonObject>(throwable)
        }
      }
      .map(veldeTecDtoParser::parse)
      .map(::mapToVeldeTecModel)
  }

  fun getAvailableShares(): Single<AvailableVeldeTecSharesModel> {
    return veldeTecSharingService.getAvailableShares()
      .subscribeOn(ioScheduler)
      .onErrorResumeNext { throwable: Throwable ->
        if (isForbiddenError(throwable)) {
          Single.error(AvailableSharesForbiddenException())
        } else {
          Single.error<JsonObject>(throwable)
        }
      }
      .map(availableVeldeTecSharesDtoParser::parse)
      .map(::mapToAvailableVeldeTecSharesModel)
  }

  /**
   * This is true only for an HttpException with status 403. For example, a 401 or an IOException
   * returns false and passes through unchanged.
   */
  fun isForbiddenError(error: Throwable): Boolean {
    return error is HttpException && error.code() == 403
  }

  /**
   * A null from the mapper becomes MissingAvailableSharesException, which reaches subscribers as
   * the Single's error because it is thrown inside map.
   */
  fun mapToAvailableVeldeTecSharesModel(availableVeldeTecSharesDto: AvailableVeldeTecSharesDto): AvailableVeldeTecSharesModel {
    return availableVeldeTecSharesDtoMapper.toAvailableVeldeTecShares(availableVeldeTecSharesDto)
      ?: throw MissingAvailableSharesException()
  }

  fun mapToVeldeTecModel(veldeTecDto: VeldeTecDto): VeldeTecModel {
    // This follows the same rule: a null model becomes MissingVeldeTecException.
    return veldeTecDtoMapper.toVeldeTecModel(veldeTecDto) ?: throw MissingVeldeTecException()
  }

  companion object {
  }

  /**
   * These exceptions carry no message or cause, so callers tell the failures apart by type alone.
   */
  class MissingAvailableSharesException : Exception()

  class MissingVeldeTecException : Exception()

  class VeldeTecForbiddenException : Exception()

  class AvailableSharesForbiddenException : Exception()
}
