/*
 * Runs the SDK's network work as a JobIntentService: each intent names a call type, which is sent
 * through a lazily built Retrofit client for INetworkMethods. initializeStaticFields runs first on
 * every work item, because it fixes the process-wide base URL and logging flag that the client
 * reads when it is built. Without an API token no client exists and the work is dropped. The
 * service is itself the default UserSettings callback and saves successful bodies, while KEYWORDS
 * work is deferred to two timed fetches on IO coroutines.
 */
package ch.dordario.apgconnect.networking

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.core.app.CallbackSaveJobIntentService

import app.baseinfo.BaseInformation
import app.baseinfo.EventInformation
import app.baseinfo.SessionCallback
import app.baseinfo.UserSettings
import app.settings3.ConfigurationTypes
import app.settings3.ConfigurationStore
import keywords.KeywordsManager
import app.logging.AppLogger
import app.logging.OptOutPolicy

import ch.dordario.apgconnect.APGSDKManager

import com.google.gson.GsonBuilder

import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkService : CallbackSaveJobIntentService(), Callback<UserSettings> {

    /**
     * Created by initializeStaticFields; while it is null, keyword calls use the default delays.
     */
    private var configurationStore: ConfigurationStore? = null
    private var mBaseServerInformation: BaseInformation? = null
    private var mContext: Context? = null
    private var mNetworkMethods: INetworkMethods? = null


    /**
     * Built on first use from the cached context and reused for every call this service instance
     * makes.
     */
    private val baseServerInformation: BaseInformation
        get() {
            if (mBaseServerInformation == null) {
                mBaseServerInformation = BaseInformation(context)
            }
            return mBaseServerInformation!!
        }

    /**
     * Caches applicationContext on first access, so later reads, including those from IO
     * coroutines, reuse it.
     */
    val context: Context?
        get() {
            if (mContext == null) {
                mContext = applicationContext
            }
            return mContext
        }

    /**
     * Synchronized so the work thread and the keyword coroutines cannot build two clients at once.
     * Returns null while the token is empty and tries again on each access. Once built, the client
     * is kept even if the token changes.
     */
    @get:Synchronized
    val networkMethods: INetworkMethods?
        get() {
            if (mNetworkMethods == null && !TextUtils.isEmpty(APGSDKManager.apiToken)) {
                val builder = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).addInterceptor(
                    NoCacheInterceptor()
                ).cache(null)
                if (sUseLogging) {
                    val logger = HttpLoggingInterceptor()
                    logger.level = HttpLoggingInterceptor.Level.BODY
                    // keep the auth token out of the log
                    logger.redactHeader("Authorization")
                    builder.addInterceptor(logger)
                }
                val gson = GsonBuilder()
                    .setLenient()
                    .create()
                val client = builder.build()
                // The base URL is fixed into the Retrofit instance here, so sBaseServerURL must
                // already have been set by initializeStaticFields.
                mNetworkMethods = Retrofit.Builder()
                    .baseUrl(sBaseServerURL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build()
                    .create(INetworkMethods::class.java)
            }
            return mNetworkMethods
        }

    /**
     * Saves the server response.
     */
    fun handleResponse(serverResponse: UserSettings?) {
        // Throws on a null response; every caller catches this, so a missing body is logged as an
        // error, not saved.
        serverResponse!!.save(context)
    }

    /**
     * Both fetches are timed from the same moment, not one after the other. With delays [1000,
     * 5000] they run about 1 s and 5 s from now; with no stored configuration they run at 0.5 s
     * and 2 s.
     */
    private fun handleUpdateKeywordsCall(type: Int) {
        AppLogger.debug(
            AppLogger.LogCategory.NETWORKING,
            "API " + typeName(type) + " call x3 - incr. delay"
        )
        // request the keywords again after each configured delay
        try {
            val keywordKey = ConfigurationTypes.getConfigurationKey(3)
            val keywordConfig: KeywordConfiguration? = configurationStore?.loadConfiguration(
                keywordKey, KeywordConfiguration::class.java
            )
            // Only indices 0 and 1 are read. A shorter array throws while a delay is being
            // computed, so that fetch and any after it are not posted, and the outer catch logs
            // the error.
            val delays: Array<Int>? = keywordConfig?.delays

            Handler(Looper.getMainLooper()).postDelayed({
                CoroutineScope(Dispatchers.IO).launch {
                    // Context, app id and token are read again when the delay ends; if any of them
                    // is null, the fetch is skipped silently. A null client makes handleResponse
                    // throw, and the inner catch logs it.
                    val context = context ?: return@launch
                    val appId = AppConnectInfo.getAppId(context) ?: return@launch
                    val apiKey = APGSDKManager.apiToken ?: return@launch
                    try {
                        handleResponse(networkMethods?.updateKeywords(appId, apiKey))
                    } catch (ex: Exception) {
                        onFailureImpl(ex)
                    }
                }
            }, if (delays != null) delays[0].toLong() else 500L)
            Handler(Looper.getMainLooper()).postDelayed({
                CoroutineScope(Dispatchers.IO).launch {
                    val context = context ?: return@launch
                    val appId = AppConnectInfo.getAppId(context) ?: return@launch
                    val apiKey = APGSDKManager.apiToken ?: return@launch
                    try {
                        handleResponse(networkMethods?.updateKeywords(appId, apiKey))
                    } catch (ex: Exception) {
                        onFailureImpl(ex)
                    }
                }
            }, if (delays != null) delays[1].toLong() else 2000L)
        } catch (exception: Exception) {
            onFailureImpl(exception)
        }
    }

    /**
     * sBaseServerURL is companion state, so the manifest is read only on the first work item in a
     * process. getBoolean returns false for absent keys, so missing metadata means production with
     * logging off.
     */
    private fun initializeStaticFields() {
        if (sBaseServerURL == null || sBaseServerURL!!.isEmpty()) {
            try {
                val context = packageManager.getApplicationInfo(
                    this@NetworkService.context!!.packageName, PackageManager.GET_META_DATA
                )
                val metaData = context.metaData
                val stage = metaData.getBoolean(META_KEY_STAGE)
                sUseLogging = metaData.getBoolean("apgconnect-enableLogging")
                sBaseServerURL = if (stage) SERVER_STAGE else SERVER_PRODUCTION
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // An unresolvable package still gets a usable URL, and the logging flag keeps its
                // value.
                sBaseServerURL = SERVER_PRODUCTION
            }
        }
        if (configurationStore == null) {
            configurationStore = ConfigurationStore(this.context)
        }
    }

    fun onFailureImpl(t: Throwable?) {
        AppLogger.errorWithThrowable(AppLogger.LogCategory.NETWORKING, "Server Error", t)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onFailure(call: Call<UserSettings>, t: Throwable) {
        onFailureImpl(t)
    }

    /**
     * Sending UserSettings Request to the Server
     */
    override fun onHandleWork(intent: Intent) {
        // Reading the server settings first time if needed
        initializeStaticFields()
        val callType = intent.getIntExtra(NETWORK_CALL_TYPE, INITIALIZE)
        // Only the GPS branch reads the payload, and it requires one to be present.
        val eventPayload: EventPayload? =
            intent.getParcelableExtra(NETWORK_CALL_EVENT_PAYLOAD)

        // Initialize Retrofit Instance to send Http Requests
        AppLogger.debug(AppLogger.LogCategory.NETWORKING,
            "API call type: " + callType + "; " + typeName(callType)
        )
        // Reading the property may build the client here. A null result means there is no API
        // token yet, so the work is discarded rather than retried.
        val networkMethods: INetworkMethods? = networkMethods
        if (networkMethods == null) {
            AppLogger.error(
                AppLogger.LogCategory.SYSTEM,
                "App did either crash in the meantime or the SDK was never initialized."
            )
            return
        }
        val baseServerInformation: BaseInformation = baseServerInformation
        var serverCall: Call<UserSettings>? = null
        // The service is the fallback callback; only INITIALIZE replaces it, with a
        // SessionCallback.
        var apiCallback: Callback<UserSettings> = this
        try {
            when (callType) {
                INITIALIZE -> {
                    serverCall = networkMethods.initialize(baseServerInformation)
                    apiCallback = SessionCallback(this@NetworkService)
                }

                KEYWORDS -> {
                    // delayed repeat handling for keywords call
                    handleUpdateKeywordsCall(callType)
                    return
                }

                SESSION -> {
                    val start: Call<Unit>? =
                        networkMethods.session(baseServerInformation)
                    start?.enqueue(NoInternetCallback())
                }

                GPS -> {
                    // eventPayload!! throws when the intent carries no payload. That is not an
                    // UnknownHostException, so it propagates out of this method.
                    val call: Call<Unit>? = networkMethods.sendGPSEvent(
                        EventInformation(
                            baseServerInformation,
                            eventPayload!!
                        )
                    )
                    call?.enqueue(object : Callback<Unit> {
                        // Called for any HTTP status, including the 503 the interceptors build
                        // when a request throws, so keywords are scheduled in that case too.
                        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                            KeywordsManager.scheduleKeywordsCall(this@NetworkService.context, Handler(
                                Looper.myLooper()!!
                            ))
                            AppLogger.debug(AppLogger.LogCategory.NETWORKING, "START SESSION CALL")

                        }

                        override fun onFailure(call: Call<Unit>, t: Throwable) {
                            Log.e("NetworkService", "No internet connection!")

                        }
                    })
                }

            }
        } catch (ex: UnknownHostException) {
            AppLogger.error(
                AppLogger.LogCategory.SYSTEM,
                "EventSDK could not send a call due to INTERNET connection being down"
            )
            return
        }
        // Only INITIALIZE gets here with a call set, because KEYWORDS has returned and SESSION and
        // GPS enqueued their own calls. The opt-out policy therefore gates only the initialize
        // request. An unknown call type leaves serverCall null and does nothing.
        if (serverCall != null && OptOutPolicy.isNetworkCallAllowed(
                callType,
                context
            )
        ) {
            serverCall.enqueue(apiCallback)
        }
    }

    override fun onResponse(
        call: Call<UserSettings>,
        response: Response<UserSettings>
    ) {
        try {
            // Non-2xx bodies, such as the interceptors' "{}", are logged as UTF-8 text. A null
            // error body or success body throws and is logged as an unexpected response.
            if (response.isSuccessful) {
                handleResponse(response.body())
            } else {
                AppLogger.error(
                    AppLogger.LogCategory.NETWORKING,
                    String(response.errorBody()!!.bytes(), Charsets.UTF_8)
                )
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(
                AppLogger.LogCategory.NETWORKING,
                "Unexpected Response",
                e
            )
        }
    }

    companion object {
        private const val SERVER_PRODUCTION = "https://event-service.sdk.example/sdk/v2/"
        private const val SERVER_STAGE = "https://event-service-staging.sdk.example/sdk/v2/"
        private const val META_KEY_STAGE = "apgconnect-stage"
        private var sBaseServerURL: String? = null
        private var sUseLogging = false
        // call types
        const val INITIALIZE = 0
        const val KEYWORDS   = 1
        const val SESSION    = 2
        const val GPS        = 3

        const val NETWORK_CALL_TYPE = "networkCallType"
        const val NETWORK_CALL_EVENT_PAYLOAD = "networkCallEventPayload"

        /**
         * Labels call types in log messages; values outside the four constants map to UNKNOWN.
         */
        fun typeName(type: Int): String = when(type) {
            INITIALIZE -> "INITIALIZE"
            KEYWORDS   -> "KEYWORDS"
            SESSION    -> "SESSION"
            GPS        -> "GPS"
            else       -> "UNKNOWN"
        }
    }
}
