/*
 * Started service that posts a reporter request in the background. Callers build its intent with
 * createIntent, which parcels InputData as an extra and packs media URIs into ClipData with a
 * read-permission grant. onStartCommand unpacks both and hands them to ReporterUploadRepository.
 * activeUploads counts posts still in flight across start commands, and lastStartId holds the
 * newest start, so the service stops itself only when the count reaches zero.
 */
package ch.blick.news.tallelin.service

import app.extensions.addTo
import android.app.Service
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import org.koin.core.qualifier.named
import reporter.upload.ReporterUploadRepository

class TallelinPostRequestService : Service() {

    /**
     * Disposed in onDestroy, which cancels any uploads still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Incremented on each start and decremented on success or failure; start commands and result
     * callbacks all run on the main thread, so no locking is used.
     */
    private var activeUploads = 0

    /**
     * stopSelf(startId) stops the service only if this is the most recent start id, so a start
     * that arrives later keeps the service alive.
     */
    private var lastStartId = 0

    private val ioScheduler: Scheduler by inject(named("ioScheduler"), LazyThreadSafetyMode.SYNCHRONIZED)

    private val reporterRepository: ReporterUploadRepository by inject()

    /**
     * Started-only service; binding returns no interface.
     */
    override fun onBind(intent: Intent?): Nothing? = null

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra crashes the service, because there is nothing to post.
        val data = intent?.extras?.getParcelable<InputData>(EXTRA_INPUT_DATA_ID) ?: throw RuntimeException(
            "Unable to post reporter request without input data"
        )

        // Without clip data the list stays empty and the request is posted without media.
        val mediaItemsUri = mutableListOf<Uri>().apply {
            intent.clipData?.also { clipData ->
                for (itemIndex in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(itemIndex)

                    add(item.uri)
                }
            }
        }

        activeUploads++
        lastStartId = startId

        reporterRepository.postReporterRequest(
            category = data.category,
            description = data.description,
            fullName = data.fullName,
            isAnonymousStory = data.isAnonymousStory,
            mediaItemsUriList = mediaItemsUri,
            phone = data.phone
        ).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(
            ::logSuccessAndStop,
            ::handleUploadFailure
        ).addTo(disposables)

        // If the process is killed, the system does not recreate the service, so interrupted
        // uploads are not retried.
        return START_NOT_STICKY
    }

    private fun logSuccessAndStop() {
        Timber.d("Posting reporter request succeeded")

        stopWhenIdle()
    }

    private fun handleUploadFailure(error: Throwable) {
        stopWhenIdle()

        Timber.e("Posting reporter request failed: %s", error)
    }

    /**
     * Example: starts with ids 1 and 2 bring the count to 2; the first result drops it to 1 and
     * the service keeps running, the second drops it to 0 and calls stopSelf(2).
     */
    private fun stopWhenIdle() {
        activeUploads--
        if (activeUploads <= 0) {
            stopSelf(lastStartId)
        }
    }

    /**
     * Parcelable payload passed through the intent extra; the Parcel constructor must read fields
     * in exactly the order writeToParcel writes them.
     */
    data class InputData(
        val category: String,
        val description: String,
        val fullName: String,
        val isAnonymousStory: Boolean,
        val phone: String
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(category)
            parcel.writeString(description)
            parcel.writeString(fullName)
            // Parcel has no boolean writer used here, so true is stored as 1 and false as 0, then
            // read back as readInt() != 0.
            parcel.writeInt(if (isAnonymousStory) 1 else 0)
            parcel.writeString(phone)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<InputData> {
            override fun createFromParcel(parcel: Parcel): InputData = InputData(parcel)

            override fun newArray(size: Int): Array<InputData?> = arrayOfNulls(size)
        }
    }

    companion object {

        private const val EXTRA_INPUT_DATA_ID = "inputData"

        /**
         * Returns null for an empty list, so the intent carries no clip data. Otherwise the first
         * URI creates the ClipData with an empty label, using the resolver for MIME types, and the
         * remaining URIs are appended.
         */
        private fun buildClipData(context: Context, mediaItemsUriList: List<Uri>) =
            if (mediaItemsUriList.isEmpty()) null
            else mediaItemsUriList.map { ClipData.Item(it) }.run {
                ClipData.newUri(context.contentResolver, "", first().uri).apply {
                    drop(1).forEach(this::addItem)
                }
            }

        fun createIntent(
            context: Context,
            inputData: InputData,
            mediaItemsUriList: List<Uri>
        ) = Intent(
            context,
            TallelinPostRequestService::class.java
        ).apply {
            // Lets the service read the content URIs carried in the clip data.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            putExtra(EXTRA_INPUT_DATA_ID, inputData)

            clipData = buildClipData(context, mediaItemsUriList)
        }
    }
}
