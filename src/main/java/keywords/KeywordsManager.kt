/*
 * Keeps a broadcast receiver's delay list in step with the keyword configuration and schedules
 * keyword network calls. start makes the manager the listener of the store's keyword watcher,
 * applies the current configuration at once, then registers the receiver for a local broadcast
 * action. The companion posts a runnable on a handler. When the runnable runs, it builds an intent
 * tagged with a call type extra and enqueues it as JobIntentService work for NetworkService. pause
 * drops everything pending on the manager's handler.
 */
package keywords

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.app.JobIntentService
import app.logging.AppLogger
import app.session.BaseNetworkCaller
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import ch.dordario.apgconnect.networking.KeywordConfiguration
import ch.dordario.apgconnect.networking.NetworkService
import app.settings3.ConfigurationChangeListener
import app.settings3.ConfigurationStore

class KeywordsManager(
    context: Context?,
    looper: Looper?
) :
    BaseNetworkCaller(context!!, looper), ConfigurationChangeListener<KeywordConfiguration> {

    /**
     * Receives the local broadcast registered in start and holds the delays taken from the latest
     * keyword configuration.
     */
    inner class ConfigurationReceiver : BroadcastReceiver() {
        private var delays: MutableList<Int> = mutableListOf()

        fun setDelays(delays: Array<Int>) {
            // toMutableList makes a fresh list, so later writes to the caller's array do not reach
            // the receiver.
            this.delays = delays.toMutableList()
        }

        override fun onReceive(context: Context, intent: Intent) = Unit
    }

    private val receiver = ConfigurationReceiver()
    // Kept: the store holds the keyword watcher, which the preferences only reference weakly.
    private val configurationStore = ConfigurationStore(context)
    override fun start() {
        super.start()

        val loader = configurationStore.keywordWatcher
        // The listener is set before the current configuration is applied, so the delays start
        // from the present values and every later change arrives through onConfigurationChanged.
        loader.setListener(this)
        onConfigurationChanged(loader.configuration)

        LocalBroadcaster.getInstance(context!!)
            .registerReceiver(receiver, IntentFilter("ch.apgsa.apgconnect.location.LOCATION_RECEIVED"))
    }

    override fun resume() = Unit

    override fun pause() {
        // A null token removes every callback and message on this handler, including a keywords
        // call that scheduleKeywordsCall posted on it.
        handler!!.removeCallbacksAndMessages(null)
    }

    override fun onConfigurationChanged(newConfiguration: KeywordConfiguration) {
        receiver.setDelays(newConfiguration.delays)
    }

    companion object {

        /**
         * Enqueues the keywords call as work for the [NetworkService].
         */
        private fun enqueueKeywordsCall(context: Context?) {
            val networkIntent = createKeywordsAPICall(context)
            // The third argument is the job id that JobIntentService uses to group this work.
            JobIntentService.enqueueWork(context!!, NetworkService::class.java, 1000, networkIntent)
        }

        /**
         * Posts the keywords call on the given handler; logs an error when there is no handler.
         */
        fun scheduleKeywordsCall(context: Context?, handler: Handler?) {
            val networkCallRunnable = createApiCallRunnable(context)

            if (handler == null) {
                AppLogger.error(
                    AppLogger.LogCategory.NETWORKING,
                    "Handler is NULL in KeywordsManager.createKeywordsAPICall()!!"
                )
            }
            // With no handler the error is logged and the safe call skips posting, so no keywords
            // call is enqueued; otherwise the call runs after a 1 ms delay.
            handler?.postDelayed(networkCallRunnable, 1)
        }

        private fun createApiCallRunnable(context: Context?): Runnable {
            return Runnable { enqueueKeywordsCall(context) }
        }


        private fun createKeywordsAPICall(context: Context?): Intent {
            return Intent(
                context,
                NetworkService::class.java
            ).apply {
                putExtra(
                    "networkCallType",
                    1
                )
            }
        }
    }
}
