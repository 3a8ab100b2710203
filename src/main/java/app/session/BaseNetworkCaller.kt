package app.session

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.networking.NetworkService
import location2.LocationMode

/**
 * Base class for network callers according to the SessionListener.
 * Contains the mandatory context & handler and a function for sending events
 * to the NetworkService class via JobIntentService queue
 *
 * @property context Context to send the network call
 * @property handler Handler to handle threads
 * @property active flag that indicates if network caller is active/isAppInForeground
 */
abstract class BaseNetworkCaller(mContext: Context, looper: Looper?) : SessionListener {
    companion object {}

    open val context: Context = mContext
    /**
     * Throws at construction if no looper is given.
     */
    open val handler: Handler = Handler(looper!!)
    private var active: Boolean = false

    /**
     * GPS maps to call type 3 and INITIALIZE to 0; any other mode leaves "networkCallType" unset
     * on the intent.
     */
    private fun buildIntent(type: LocationMode): Intent {
        val intent = Intent(context, NetworkService::class.java)
        when (type) {
            LocationMode.GPS -> {
                intent.putExtra("networkCallType", 3)
            }
            LocationMode.INITIALIZE -> {
                intent.putExtra("networkCallType", 0)
            }
            else -> {}
        }
        return intent
    }

    override fun isActive(): Boolean {
        return active
    }

    override fun start() {
        setActive(true)
    }

    /**
     * Open so subclasses can react to activation changes; start() goes through it rather than
     * writing the field.
     */
    open fun setActive(value: Boolean) {
        active = value
    }

    override fun stop() {
        // no specific behaviour required
    }

    /**
     * Work is queued through JobIntentService under job id 1000, the same id the session manager
     * uses, so all of these calls share one service queue.
     */
    fun sendEvent(type: LocationMode, eventPayload: EventPayload?) {
        val intent = buildIntent(type)
        intent.putExtra("networkCallEventPayload", eventPayload)
        JobIntentService.enqueueWork(context, NetworkService::class.java, 1000, intent)
    }
}
