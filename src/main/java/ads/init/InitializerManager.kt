/*
 * Starts the ad SDKs and tells registered listeners once Xandr is ready. start only logs, while
 * configure runs Admob, Xandr, Lorvemex and Prebid setup in that order on the caller's thread.
 * Prebid is the exception: its setup is handed to the AsyncManager background. Listeners sit in a
 * set shared by addListener, removeListener and notifyListeners. They get onReady only through
 * initXandr, either at once when Xandr is already initialised or from its init callback on
 * success.
 */
package ads.init

import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.appnexus.opensdk.XandrAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import ads.init.AdSdkController.Listener
import app.concurrent.AsyncManager
import app.ads.logging.AdLogger
import org.prebid.mobile.Host
import org.prebid.mobile.LogUtil
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.rendering.sdk.SdkInitializer
import org.prebid.mobile.rendering.sdk.UserConsentUtils
import app.util2.forEachSynchronized
import java.util.regex.Pattern

internal class InitializerManager(
    private val context: Context,
    private val asyncManager: AsyncManager
) : AdSdkController {

    /**
     * A set, so a listener added twice still gets one onReady per notification.
     */
    private val listeners = mutableSetOf<Listener>()

    /**
     * Only logs; no SDK is touched until configure runs.
     */
    override fun start() {
        AdLogger.verbose(
            "Acme Ad SDK initialized successfully" +
                    "\nAcme SDK version: 0.9.80.1" +
                    "\nXandr SDK version: 8.11" +
                    "\nAdmob SDK version: 23.3.0" +
                    "\nAdmob and Xandr will be initialized after successful configuration loading"
        )
    }

    override fun configure(
        xandrMemberId: Int,
        lorvemexId: String,
        prebidServerUrl: String,
        prebidTestMode: Boolean,
    ) {
        // Repeated calls are tolerated: Admob and Xandr skip init when already ready, while Prebid
        // setup runs again each time.
        initMobileAds()
        initXandr(xandrMemberId)
        initLorvemex(lorvemexId)
        initPrebid(prebidServerUrl, prebidTestMode)
    }

    override fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    private fun initMobileAds() {
        val processName = Application.getProcessName()
        // Android forbids sharing a WebView data directory between processes, so any process other
        // than the main one gets its process name as suffix. For example, com.example:ads differs
        // from the package com.example and gets a suffix. The suffix must be set before WebView is
        // first used in the process.
        if (context.packageName != processName) {
            try {
                WebView.setDataDirectorySuffix(processName)
            } catch (e: IllegalStateException) {
                // WebView is already in use in this process, so the suffix set earlier stays.
            }
        }
        // Avoids a second MobileAds.initialize once the MobileAds entry already reports READY.
        if (isAdmobReady()) return

        MobileAds.initialize(context) {
            val statusMap = it.adapterStatusMap
            // Logs one line per adapter; a NOT_READY adapter is only logged, never retried.
            for ((_, status) in statusMap) {
                when (status.initializationState) {
                    AdapterStatus.State.NOT_READY -> {
                        AdLogger.verbose(
                            "InitializerManager: Admob SDK initializing finished with problem: " +
                                    status.initializationState.name +
                                    ", description: " +
                                    status.description
                        )
                    }

                    AdapterStatus.State.READY -> {
                        AdLogger.verbose("InitializerManager: Admob SDK initializing finished successfully")
                    }
                }

            }
        }
    }

    private fun isAdmobReady(): Boolean {
        // Any exception, or a null status, map or entry, counts as not ready.
        return kotlin.runCatching {
            MobileAds.getInitializationStatus()
                ?.adapterStatusMap
                ?.get("com.google.android.gms.ads.MobileAds")
                ?.initializationState == AdapterStatus.State.READY
        }.getOrNull() ?: false
    }

    private fun initLorvemex(lorvemexId: String) {
        // Accepts exactly 27 characters of letters, digits, '-' or '_'; a 26-character id fails.
        val validFormat = Pattern.compile("^[0-9a-zA-Z-_]{27}$").matcher(lorvemexId).matches()
        // Both outcomes are only logged; a bad Lorvemex id never stops Admob, Xandr or Prebid,
        // which are started from the same configure call.
        if (validFormat) {
            AdLogger.verbose(
                "InitializerManager: Lorvemex SDK initializing finished successfully. " +
                    "lorvemexId = ${lorvemexId.takeIf { it.isNotEmpty() } ?: "null"}."
            )
        } else {
            AdLogger.verbose(
                "InitializerManager: Lorvemex SDK initializing finished with problem. " +
                    "lorvemexId = ${lorvemexId.takeIf { it.isNotEmpty() } ?: "null"}: " +
                    "Property Id: invalid format <%1\$s>".format(lorvemexId)
            )
        }
    }

    private fun initPrebid(
        prebidServerUrl: String,
        prebidTestMode: Boolean,
    ) {
        // Prebid settings are applied off the calling thread, so configure can return before
        // Prebid has started.
        asyncManager.runOnBackground {
            // Test mode, server account id and server host
            PrebidMobile.setPbsDebug(prebidTestMode)
            PrebidMobile.setPrebidServerAccountId("PREBID_ACCOUNT_ID")
            val host = Host.createCustomHost(prebidServerUrl)
            // A null host only logs an error and leaves the server host unchanged; SdkInitializer
            // still runs.
            if (host == null) {
                LogUtil.error(PrebidMobile.TAG, "setPrebidServerHost: Can't set null.")
            } else {
                PrebidMobile.setPrebidServerHost(host)
            }
            AdLogger.verboseTagged(
                "InitializerManager",
                "Start init prebid sdk with serverUrl: $prebidServerUrl\nPrebid test mode: $prebidTestMode"
            )
            SdkInitializer.init(context) { status ->
                val description = status.description
                AdLogger.verboseTagged(
                    "InitializerManager",
                    "Prebid initialization status: ${status.name}${
                        if (description.isNullOrEmpty()) "" else ", ${status.description}"
                    }"
                )
                // Runs after every status report, whatever the status.
                UserConsentUtils.tryToSetSubjectToCoppa(false)
            }
        }
    }

    private fun initXandr(
        xandrMemberId: Int,
    ) {
        // Skips init and notifies at once, which is how listeners added after an earlier configure
        // get onReady.
        if (XandrAd.isInitialised()) {
            notifyListeners()
        } else {
            XandrAd.init(
                xandrMemberId,
                context,
                false,
                false
            ) {
                // On failure no listener is notified by this call.
                if (!it) return@init
                AdLogger.verbose("InitializerManager: Xandr SDK initializing finished successfully")

                notifyListeners()
            }
        }
    }

    private fun notifyListeners() {
        // Rechecks Xandr so onReady is never sent unless Xandr reports initialised.
        if (XandrAd.isInitialised()) {
            listeners.forEachSynchronized(this, ListenerNotifier)
        }
    }

    /**
     * One stateless function object that forEachSynchronized applies to each listener.
     */
    private object ListenerNotifier : (Listener) -> Unit {
        override fun invoke(listener: Listener) {
            listener.onReady()
        }
    }

    companion object
}
