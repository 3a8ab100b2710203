/*
 * Sends a reporter story, then uploads each media item that the report call returns. Both steps
 * run on the IO scheduler, and each upload runs as its own Completable.
 */
package reporter.upload

import android.net.Uri
import app.rx.retryWithExponentialBackoff
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import tallelin.TallelinRepository
import media.upload.TallelinUploadMedia as UploadMedia

class ReporterUploadRepository(
  private val ioScheduler: Scheduler,
  private val reporterRemoteDataSource: TallelinRepository
) {
  /**
   * The upload subscribes on ioScheduler. On error, retryWithExponentialBackoff resubscribes it,
   * so a failure restarts only this item's upload.
   */
  private fun mapToRequest(uploadMedia: UploadMedia): Completable =
    reporterRemoteDataSource.createMediaUpload(
      mediaItemUri = uploadMedia.uri,
      uploadUrl = uploadMedia.uploadUrl
    ).subscribeOn(ioScheduler)
      .retryWhen { errors -> errors.retryWithExponentialBackoff(scheduler = ioScheduler) }

  /**
   * The uploads start only after createReport succeeds, and they run merged. An empty upload list
   * completes at once. An upload that still fails after its retries makes the whole Completable
   * fail.
   */
  fun postReporterRequest(
    category: String,
    description: String,
    fullName: String,
    isAnonymousStory: Boolean,
    mediaItemsUriList: List<Uri>,
    phone: String
  ): Completable = reporterRemoteDataSource.createReport(
    category = category,
    description = description,
    fullName = fullName,
    isAnonymousStory = isAnonymousStory,
    mediaItemsUriList = mediaItemsUriList,
    phone = phone
  ).flatMapCompletable { mediaUploadList ->
    Completable.merge(mediaUploadList.map { uploadMedia -> mapToRequest(uploadMedia) })
  }
}
