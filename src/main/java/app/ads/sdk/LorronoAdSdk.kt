/*
 * Holds the ad SDK's process-wide service graph in one singleton. initialize stores the
 * application context and configuration once. Each getter builds its service on first call and
 * returns that same instance afterwards. Getters build their dependencies by calling other
 * getters, so asking for one service, such as the DAI builder, can also create the config
 * provider, async manager, Gson, HTTP client and initializer manager. Any getter that reads
 * context or lorronoAdConfiguration, directly or through a dependency, needs initialize to have
 * run first. Every networked service shares one OkHttpClient, whose interceptor adds SDK headers
 * to each request.
 */
package app.ads.sdk

import android.annotation.SuppressLint
import android.content.Context
import app.ads.LorronoAds
import elnobex.AdBannerDebugHandler
import elnobex.AdDebugManager
import advertising.AdvertisingIdManager
import advertising.AdvertisingIdManagerImpl
import app.banner.scroll.SydaNoController
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ch.valneza.ringieradsdk.internal.data.network.models.Placements
import ch.valneza.ringieradsdk.internal.data.network.models.PlacementsDeserializer
import ch.valneza.ringieradsdk.internal.utils.oneid.OneIDCookieJar
import ch.valneza.ringieradsdk.internal.utils.oneid.OneIdManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.concurrent.AsyncManager
import app.concurrent.AsyncManagerImpl
import ads.config.ConfigManager
import ads.config.AdConfigProvider
import consent3.ConsentDecoder
import consent3.ConsentDecoderImpl
import ads.dai.DaiRequestBuilder
import app.dispatchers.DispatchersHolder
import impressions.ImpressionCounter
import impressions.InMemoryImpressionCounter
import ads.init.AdSdkController
import ads.init.InitializerManager
import ppid.PpidManager
import ppid.PpidManagerImpl
import app.privacy.AcsCallback
import app.privacy.AudienzzManager
import ad.sizes.ContextSizeSelector
import ad.sizes.SizeSelector
import ads.targeting.KeywordTargeting
import ads.targeting.TargetingKeywordManager
import ads.vast.AdVideoUrlFetcher
import java.util.concurrent.TimeUnit

/**
 * Keeping a Context in a static object is what this lint warning is about; the stored instance
 * lives as long as the process does.
 */
@SuppressLint("StaticFieldLeak")
object LorronoAdSdk {

    /**
     * Set by the first initialize call and never reset, so only that call's context and
     * configuration are kept.
     */
    private var configured = false

    /**
     * Because this is lateinit, any getter that reads it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    /**
     * Only getTagManagerConfigProvider reads this, and it uses just configAssetPath from it.
     */
    lateinit var lorronoAdConfiguration: LorronoAds.AdsConfiguration
        private set

    fun initialize(
        context: Context,
        lorronoAdConfiguration: LorronoAds.AdsConfiguration,
    ) {
        // A repeated call returns here, so a later context or configuration never replaces the one
        // that services may already hold.
        if (configured) return

        this.context = context
        this.lorronoAdConfiguration = lorronoAdConfiguration
        configured = true
    }

    /**
     * Every service below uses the same pattern: a private lateinit field, tested with
     * isInitialized in its getter, built once on first call and then cached.
     */
    private lateinit var lorronoAdDebugManager: AdBannerDebugHandler

    fun getLorronoAdDebugManager(): AdBannerDebugHandler {
        if (!::lorronoAdDebugManager.isInitialized) {
            lorronoAdDebugManager = AdDebugManager()
        }
        return lorronoAdDebugManager
    }

    private lateinit var lorronoAdSizesManager: SizeSelector

    fun getLorronoAdSizesManager(): SizeSelector {
        if (!::lorronoAdSizesManager.isInitialized) {
            // ContextSizeSelector is given the stored context, so this getter fails if initialize
            // has not run.
            lorronoAdSizesManager = ContextSizeSelector(context)
        }
        return lorronoAdSizesManager
    }

    private lateinit var advertisingIdManager: AdvertisingIdManager

    fun getAdvertisingIdManager(): AdvertisingIdManager {
        if (!::advertisingIdManager.isInitialized) {
            // the context is checked before the async manager gets created
            val appContext = context
            advertisingIdManager = AdvertisingIdManagerImpl(getAsyncManager(), appContext)
        }
        return advertisingIdManager
    }

    private lateinit var asyncManager: AsyncManager

    fun getAsyncManager(): AsyncManager {
        if (!::asyncManager.isInitialized) {
            asyncManager = AsyncManagerImpl()
        }
        return asyncManager
    }

    private lateinit var dispatchersHolder: DispatchersHolder

    fun getDispatchersHolder(): DispatchersHolder {
        if (!::dispatchersHolder.isInitialized) {
            dispatchersHolder = DispatchersHolder()
        }
        return dispatchersHolder
    }

    private lateinit var keywordsProvider: KeywordTargeting

    fun getKeywordsProvider(): KeywordTargeting {
        if (!::keywordsProvider.isInitialized) {
            // Keyword targeting needs the config provider and the impression counter. Its first
            // call builds both if they are absent, including ConfigManager, which requires
            // initialize.
            keywordsProvider = TargetingKeywordManager(getTagManagerConfigProvider(), getPosCounterManager())
        }
        return keywordsProvider
    }

    private lateinit var posCounterManager: ImpressionCounter

    fun getPosCounterManager(): ImpressionCounter {
        if (!::posCounterManager.isInitialized) {
            posCounterManager = InMemoryImpressionCounter()
        }
        return posCounterManager
    }

    private lateinit var ppidManager: PpidManager

    fun getPpidManager(): PpidManager {
        if (!::ppidManager.isInitialized) {
            // PPID handling sits on top of the keywords provider, so a first call here can also
            // build the whole config provider chain.
            ppidManager = PpidManagerImpl(getKeywordsProvider())
        }
        return ppidManager
    }

    private lateinit var audienzzManager: AcsCallback

    fun getAudienzzManager(): AcsCallback {
        if (!::audienzzManager.isInitialized) {
            audienzzManager =
                AudienzzManager(getTagManagerConfigProvider(), getOkHttpClient(), getGson(), getDispatchersHolder())
        }
        return audienzzManager
    }

    private lateinit var gson: Gson

    fun getGson(): Gson {
        // A PlacementsDeserializer is registered for Placements. Every service and the cookie jar
        // that receive this one instance therefore parse Placements the same way.
        if (!::gson.isInitialized) {
            gson =
                GsonBuilder()
                    .registerTypeAdapter(
                        Placements::class.java,
                        PlacementsDeserializer(),
                    ).create()
        }
        return gson
    }

    private lateinit var tagManagerConfigProvider: AdConfigProvider

    fun getTagManagerConfigProvider(): AdConfigProvider {
        if (!::tagManagerConfigProvider.isInitialized) {
            // ConfigManager takes the context and configAssetPath, then the async manager, Gson,
            // HTTP client and initializer manager, each built here if absent. None of those
            // getters calls back into this one, so building them cannot recurse.
            tagManagerConfigProvider =
                ConfigManager(
                    context,
                    lorronoAdConfiguration.configAssetPath,
                    getAsyncManager(),
                    getGson(),
                    getOkHttpClient(),
                    getInitializerManager(),
                )
        }
        return tagManagerConfigProvider
    }

    private lateinit var googleDAIBuilder: DaiRequestBuilder

    /**
     * Module-internal. The DAI builder pulls in config, advertising ID, keywords and PPID, so its
     * first call builds most of the graph.
     */
    internal fun getGoogleDAIBuilder(): DaiRequestBuilder {
        if (!::googleDAIBuilder.isInitialized) {
            googleDAIBuilder =
                DaiRequestBuilder(
                    getTagManagerConfigProvider(),
                    getAdvertisingIdManager(),
                    getKeywordsProvider(),
                    getPpidManager(),
                )
        }
        return googleDAIBuilder
    }

    private lateinit var lorronoAdVideoAdUrlBuilder: AdVideoUrlFetcher

    fun getLorronoAdVideoAdUrlBuilder(): AdVideoUrlFetcher {
        if (!::lorronoAdVideoAdUrlBuilder.isInitialized) {
            lorronoAdVideoAdUrlBuilder =
                AdVideoUrlFetcher(
                    getTagManagerConfigProvider(),
                    getKeywordsProvider(),
                    getAdvertisingIdManager(),
                    getPpidManager(),
                )
        }
        return lorronoAdVideoAdUrlBuilder
    }

    private lateinit var initializerManager: AdSdkController

    fun getInitializerManager(): AdSdkController {
        if (!::initializerManager.isInitialized) {
            // The initializer manager is also a constructor argument of ConfigManager, so it is
            // usually created as part of building the config provider.
            initializerManager = InitializerManager(context, getAsyncManager())
        }
        return initializerManager
    }

    private lateinit var sydaNoController: SydaNoController

    fun getSydaNoController(): SydaNoController {
        if (!::sydaNoController.isInitialized) {
            sydaNoController = SydaNoController(getTagManagerConfigProvider(), getKeywordsProvider())
        }
        return sydaNoController
    }

    private lateinit var oneIdManager: OneIdManager

    /**
     * Module-internal. It shares Gson, the HTTP client and its cookie jar, the config provider and
     * the dispatchers with the other services.
     */
    internal fun getOneIdManager(): OneIdManager {
        if (!::oneIdManager.isInitialized) {
            oneIdManager =
                OneIdManager(getGson(), getOkHttpClient(), getTagManagerConfigProvider(), getDispatchersHolder())
        }
        return oneIdManager
    }

    private lateinit var consentDecoder: ConsentDecoder

    fun getConsentDecoder(): ConsentDecoder {
        if (!::consentDecoder.isInitialized) {
            consentDecoder = ConsentDecoderImpl(getOkHttpClient(), getGson(), getAsyncManager())
        }
        return consentDecoder
    }

    private lateinit var okHttpClient: OkHttpClient

    fun getOkHttpClient(): OkHttpClient {
        if (!::okHttpClient.isInitialized) {
            // The 60-second read, write and connect timeouts apply to every SDK request sent
            // through this shared client. OneIDCookieJar handles cookies for all of those
            // requests.
            okHttpClient =
                OkHttpClient
                    .Builder()
                    .cookieJar(OneIDCookieJar(getGson()))
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor { chain -> addHeadersAndProceed(chain) }
                    .build()
        }
        return okHttpClient
    }

    private fun addHeadersAndProceed(chain: Interceptor.Chain): Response {
        // addHeader appends values, so a header of the same name already on the request is kept
        // and a second value is added beside it.
        val request =
            chain
                .request()
                .newBuilder()
                .addHeader("sdk-version", "0.9.80.1")
                .addHeader("sdk-gam-version", "23.3.0")
                .addHeader("sdk-xandr-version", "8.11")
                .addHeader("user-agent", "Example Ad SDK")
                .addHeader("platform", "Android")
                .build()
        // The request is sent once more if the response fails the isSuccessful check. runCatching stops the
        // retry on an exception and returns the last response received.
        var response = chain.proceed(request)
        kotlin.runCatching {
            // isSuccessful means a 2xx code. For example, a first reply of 503 triggers one more
            // attempt: a 200 from it is returned, and a 500 from it is returned as is.
            if (!response.isSuccessful) {
                response = chain.proceed(request)
            }
        }
        return response
    }
}
