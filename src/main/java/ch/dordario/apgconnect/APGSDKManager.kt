/*
 * Holds one process-wide instance, created by setup, that stores the API token, makes sure an app
 * instance ID and its marker file exist, and applies the opt-out method. It then starts a
 * background HandlerThread and registers the session, location and keywords listeners. Every later
 * listener action (start, pause, resume, stop) is posted by runOnManagers to that thread's looper,
 * so the actions run one at a time in posting order. The static accessors reach the instance
 * through activeManager, so setup must come before any foreground call. Web views get the
 * keywords, device id, token and advertising id through one JavaScript callback.
 */
package ch.dordario.apgconnect

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ProcessLifecycleOwner
import app.baseinfo.DeviceInfo
import app.location.LocationManager
import app.logging.AppLogger
import app.mapping.Converter
import app.session.SessionListener
import app.session.SessionManager
import ch.dordario.apgconnect.ad.AdManager
import ch.dordario.apgconnect.ad.OptOutMethod
import ch.dordario.apgconnect.networking.AppConnectInfo
import keywords.KeywordsManager
import optout.OptOutHandler
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Singleton Class to get access on managers
 */
class APGSDKManager private constructor(
    private val mApplication: Application,
    token: String?,
    languageCode: String?,
    optOutMethod: OptOutMethod?
) {
    /**
     * Filled only during init, in the order session, location, keywords. It is iterated on the
     * looper thread.
     */
    private val managers: MutableList<SessionListener> = ArrayList()
    private var mSessionManager: SessionManager? = null

    // Read before the session manager is created, so it holds the initial value
    @VisibleForTesting
    internal val test_mSessionManager: SessionManager? = mSessionManager
    /**
     * The looper of the HandlerThread started in init. Every listener action runs here, in the
     * order it was posted.
     */
    private val mLooper: Looper

    /**
     * Returns the live list itself, not a snapshot.
     */
    @Synchronized
    @VisibleForTesting
    internal fun test_getManagers(): List<SessionListener> {
        return managers
    }

    /**
     * Builds the map on the caller's thread, using keywords from a new AdManager, deviceId for
     * session_id and the static token. The ad id is added later, once fetchAdvertisingId calls
     * back.
     */
    private fun _updateWebview(webView: WebView?) {
        if (webView == null) {
            return
        }
        val params = HashMap<String?, Any?>()
        params["apg_keywords"] = AdManager(mApplication).keywords
        params["session_id"] = deviceId
        params["token"] = aPIToken
        fetchAdvertisingId(mApplication, WebViewCallback(webView, params))
    }

    /**
     * Adds ad_id to the map it was given, serialises the whole map as one JSON object literal and
     * passes it to window.__APGconnect__callback. For example, {token: "t", ad_id: "x"} becomes
     * window.__APGconnect__callback({...}). The script's return value is only logged.
     */
    class WebViewCallback(private val webView: WebView?, private val params: HashMap<String?, Any?>) :
        IAdvertisingIdentifierCallback {
        override fun onAdvertisingIdentifierReceived(advertisingIdentifier: String?) {
            if (webView != null) {
                params["ad_id"] = advertisingIdentifier
                val call = "window.__APGconnect__callback(" +
                    JSONObject(params) + ");"
                AppLogger.debug(AppLogger.LogCategory.UI, "calling: window.__APGconnect__callback")

                webView.evaluateJavascript(call) { s ->
                    AppLogger.debug(AppLogger.LogCategory.UI, "RETURNED $s")
                }
            }
        }
    }

    /* read / write file to check if it's a first installation */
    private fun getBackupFile(context: Context): File {
        // The constant starts with "/", so the marker file sits directly inside the app's
        // no-backup directory, which Android leaves out of backups.
        val path = context.noBackupFilesDir.path + APG_FIRST_INSTALLATION_FILENAME
        return File(path)
    }

    /**
     * Handler to specific calls on lifecycle of App
     */
    private fun setupLifecycleManagement() {
        // Called only from setup, right after the single instance is constructed, so only one
        // observer is added.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleObserverFactory.create(
                this,
                ProcessLifecycleOwner.get().lifecycle.currentState
            )
        )
    }

    /**
     * Stops every registered listener on the looper thread. Nothing in this class starts them
     * again afterwards.
     */
    private fun onPermissionChanged() {
        runOnManagers(object : ManagerAction {
            override fun applyTo(manager: SessionListener) {
                manager.stop()
            }
        })
    }

    private fun registerManager(manager: SessionListener) {
        AppLogger.debug(AppLogger.LogCategory.SYSTEM, "register: " + manager.javaClass.simpleName)
        managers.add(manager)
    }

    /**
     * Each call posts one Runnable that walks all managers. Every Handler wraps the same looper,
     * so actions from separate calls never interleave.
     */
    private fun runOnManagers(runnable: ManagerAction) {
        Handler(mLooper).post {
            for (manager in managers) {
                runnable.applyTo(manager)
            }
        }
    }

    interface ManagerAction {
        fun applyTo(manager: SessionListener)
    }

    /**
     * Overwrites any stored ID with a new random UUID, then creates the marker file. apply()
     * writes the preference asynchronously.
     */
    private fun setupAppInstanceID(context: Context) {
        val appInstanceID = UUID.randomUUID().toString()
        AppConnectInfo.getPreferences(context).edit().putString("APG_APP_INSTANCE_ID", appInstanceID)
            .apply()
        setupBackupFile(context)
    }

    private fun setupBackupFile(context: Context) {
        val backupFile = getBackupFile(context)
        // createNewFile leaves an existing file untouched. If it fails, the error is only logged,
        // so the next start sees no marker and generates a new ID again.
        try {
            backupFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("APG Backup File", "Unable to create file in no-backup directory", e)
        }
    }

    fun onEnterBackground() {
        AppLogger.debug(AppLogger.LogCategory.SYSTEM, "Enter Background")
        // Set before the pause is posted, so accessors see the background state at once.
        isInBackground = true
        runOnManagers(object : ManagerAction {
            override fun applyTo(manager: SessionListener) {
                manager.pause()
            }
        })
    }

    fun onEnterForeground() {
        isInBackground = false
        AppLogger.debug(AppLogger.LogCategory.SYSTEM, "Enter Foreground")
        runOnManagers(object : ManagerAction {
            override fun applyTo(manager: SessionListener) {
                manager.resume()
            }
        })
    }

    companion object {
        /**
         * Assigned once in setup and never cleared.
         */
        private var instance: APGSDKManager? = null
        private var aPIToken: String? = null
        private const val APG_FIRST_INSTALLATION_FILENAME = "/apgFirstInstallation"

        @SuppressLint("StaticFieldLeak")
        internal var test_KeywordsManager: KeywordsManager? = null

        @SuppressLint("StaticFieldLeak")
        internal var test_LocationManager: LocationManager? = null

        internal var test_Lopper: HandlerThread? = null

        @SuppressLint("StaticFieldLeak")
        internal var test_runOnManagersReplace: Converter<Unit, Unit>? = null
        /**
         * Shared by all callers and starts as true. Before the first foreground event, accessors
         * therefore return null instead of throwing.
         */
        private var isInBackground = true
        private val activeManager: APGSDKManager?
            get() {
                // Foreground with no instance throws; background with no instance returns null.
                if (!isInBackground && APGSDKManager.instance == null) {
                    throwNotInitialized()
                }
                return APGSDKManager.instance
            }

        private fun throwNotInitialized() {
            AppLogger.error(AppLogger.LogCategory.SYSTEM, "You need to setup the APGSDKManager first!")
            throw RuntimeException("You need to setup the APGSDKManager first!")
        }

        val apiToken: String?
            get() {
                return aPIToken
            }

        fun fetchAdvertisingId(context: Context?, callback: IAdvertisingIdentifierCallback) {
            // Reads the static token that init sets. Without it, the callback runs synchronously
            // with a fixed constant.
            if (apiToken == null) {
                AppLogger.debug(
                    AppLogger.LogCategory.SYSTEM,
                    "Warning: Token not initialized while already calling getAdvertisingIdentifier wont return a usable result."
                )
                callback.onAdvertisingIdentifierReceived("00000000-0000-0000-0000-000000000000")
            } else {
                // doInBackground runs off the main thread. onPostExecute delivers the result on
                // the main thread, which is where the WebView callback evaluates its script.
                object : AsyncTask<Void?, Void?, String?>() {
                    override fun doInBackground(vararg params: Void?): String? {
                        return DeviceInfo(context!!).getAd_id()
                    }

                    override fun onPostExecute(result: String?) {
                        callback.onAdvertisingIdentifierReceived(result)
                    }
                }.execute()
            }
        }

        val sessionId: String?
            get() {
                val manager = activeManager
                if (manager != null) {
                    return manager.mSessionManager?.getLanguageCode()
                }
                return null
            }

        val userId: String?
            get() {
                val manager = activeManager
                if (manager != null) {
                    return manager.mSessionManager?.getCachedSessionTag()
                }
                return null
            }

        val deviceId: String?
            get() {
                val manager = activeManager
                if (manager != null) {
                    return manager.mSessionManager?.getSessionTag()
                }
                return null
            }

        val sessionManager: SessionManager?
            get() {
                val manager = activeManager
                return manager?.mSessionManager
            }

        fun notifyPermissionChanged() {
            val manager = activeManager
            manager?.onPermissionChanged()
        }

        /**
         * Synchronized on the companion. A null or empty token throws before any state changes.
         * Once an instance exists, later calls are ignored, including their token, language and
         * opt-out arguments.
         */
        @Synchronized
        fun setup(
            token: String?,
            application: Application,
            languageCode: String?,
            optOutMethod: OptOutMethod
        ) {
            if (token == null || token.isEmpty()) {
                throwNotInitialized()
            }
            if (APGSDKManager.instance == null) {
                APGSDKManager.instance = APGSDKManager(application, token, languageCode, optOutMethod)
                APGSDKManager.instance!!.setupLifecycleManagement()
            }
        }
    }

    init {
        // A new ID is generated when the stored one is empty or the marker file is missing. The
        // file is missing, for example, after preferences come back from a backup that did not
        // include the no-backup directory.
        val appInstanceID = AppConnectInfo.getAppInstanceId(mApplication)!!
        if (appInstanceID.isEmpty()) {
            setupAppInstanceID(mApplication)
        } else if (!getBackupFile(mApplication).exists()) {
            setupAppInstanceID(mApplication)
        }
        OptOutHandler.applyOptOut(optOutMethod, mApplication)
        aPIToken = token
        val applicationContext = mApplication.applicationContext
        /**
         * Creates Thread for all background processes
         */
        var lopper = test_Lopper
        // An injected test thread is used when one is present.
        if (lopper == null) {
            lopper = HandlerThread("APGconnect Thread")
        }
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        lopper.start()
        mLooper = lopper.looper
        mSessionManager = SessionManager(applicationContext, mLooper, languageCode)
        registerManager(mSessionManager!!)
        AppLogger.debug(AppLogger.LogCategory.SYSTEM, "Initialize")
        if (test_LocationManager != null) {
            registerManager(test_LocationManager!!)
        } else {
            registerManager(LocationManager(applicationContext!!, mLooper))
        }
        if (test_KeywordsManager != null) {
            registerManager(test_KeywordsManager!!)
        } else {
            registerManager(KeywordsManager(applicationContext, mLooper))
        }
        // Posted only after all three registrations, so the loop sees every listener. Listeners
        // that already report active are not started again.
        runOnManagers(object : ManagerAction {
            override fun applyTo(manager: SessionListener) {
                if (!manager.isActive()) {
                    manager.start()
                }
            }
        })
    }

    interface IAdvertisingIdentifierCallback {
        fun onAdvertisingIdentifierReceived(advertisingIdentifier: String?)
    }

    @VisibleForTesting
    internal fun test_isInBackground(): Boolean {
        return isInBackground
    }
}
