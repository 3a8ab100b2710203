/*
 * Builds an HTTP client stack for the anonymous service interfaces: one OkHttp client and one
 * Moshi instance feed a single Retrofit instance, from which each service proxy is created on
 * first use. Constructor arguments configure the connect timeout, the retry interceptor, the log
 * level and the base URL. The endpoint is parsed in init before any client is built. Requests pass
 * through the interceptors in the order they are added: the User-Agent header is set first, then
 * retry handling, and logging sits innermost.
 */
package app.piano

import app.api.ApiResponseAdapterFactory
import app.api.RetryInterceptor
import com.squareup.moshi.Moshi
import io.piano.android.api.anon.api.AccessApi
import io.piano.android.api.anon.api.AccessTokenApi
import io.piano.android.api.anon.api.AmpApi
import io.piano.android.api.anon.api.AnonAssetsApi
import io.piano.android.api.anon.api.AnonErrorApi
import io.piano.android.api.anon.api.AnonMobileSdkIdDeploymentApi
import io.piano.android.api.anon.api.AnonUserApi
import io.piano.android.api.anon.api.ConversionApi
import io.piano.android.api.anon.api.ConversionExternalApi
import io.piano.android.api.anon.api.ConversionRegistrationApi
import io.piano.android.api.anon.api.EmailConfirmationApi
import io.piano.android.api.anon.api.OauthApi
import io.piano.android.api.anon.api.SubscriptionApi
import io.piano.android.api.anon.api.SwgSyncApi
import io.piano.android.api.common.UnixTimeDateAdapter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class AnonApiClient @JvmOverloads constructor(
    private val endpoint: String = "https://api.piano.io/",
    private val connectTimeoutSeconds: Long = 60L,
    private val maxRetries: Int = 3,
    private val backoffFactor: Int = 0,
    private val httpLogLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so an invalid
     * endpoint throws here before the client, Moshi or Retrofit are built.
     */
    init {
        // Fails early if the endpoint is not a valid HTTP(S) URL
        endpoint.toHttpUrl()
    }

    /**
     * Stateless singleton shared by every client instance; header() replaces any User-Agent
     * already on the request rather than adding a second one.
     */
    private object UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder: Request.Builder = chain.request().newBuilder()
                .header("User-Agent", "Piano-Android-SDK/2.1.0")
            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Only the connect timeout is set here; read and write timeouts keep OkHttp's defaults.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
        .addInterceptor(UserAgentInterceptor)
        .addInterceptor(RetryInterceptor(maxRetries, backoffFactor))
        .addInterceptor(HttpLoggingInterceptor().apply { level = httpLogLevel })
        .build()

    /**
     * Adapters added here are consulted before Moshi's built-in ones.
     */
    private val moshi = Moshi.Builder()
        .add(UnixTimeDateAdapter())
        .add(ApiResponseAdapterFactory())
        .build()

    /**
     * Retrofit's baseUrl also rejects a URL whose path does not end in "/", which the init parse
     * does not check.
     */
    private val retrofit = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(endpoint)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Each lazy delegate builds its proxy once, on first access, with synchronized initialization,
     * so unused services cost nothing.
     */
    private val accessApi: AccessApi by lazy { retrofit.create(AccessApi::class.java) }
    private val accessTokenApi: AccessTokenApi by lazy { retrofit.create(AccessTokenApi::class.java) }
    private val ampApi: AmpApi by lazy { retrofit.create(AmpApi::class.java) }
    private val anonAssetsApi: AnonAssetsApi by lazy { retrofit.create(AnonAssetsApi::class.java) }
    private val anonErrorApi: AnonErrorApi by lazy { retrofit.create(AnonErrorApi::class.java) }
    private val anonMobileSdkIdDeploymentApi: AnonMobileSdkIdDeploymentApi by lazy {
        retrofit.create(AnonMobileSdkIdDeploymentApi::class.java)
    }
    private val anonUserApi: AnonUserApi by lazy { retrofit.create(AnonUserApi::class.java) }
    private val conversionApi: ConversionApi by lazy { retrofit.create(ConversionApi::class.java) }
    /**
     * Of these proxies, only this one is public.
     */
    val conversionExternalApi: ConversionExternalApi by lazy { retrofit.create(ConversionExternalApi::class.java) }
    private val conversionRegistrationApi: ConversionRegistrationApi by lazy {
        retrofit.create(ConversionRegistrationApi::class.java)
    }
    private val emailConfirmationApi: EmailConfirmationApi by lazy { retrofit.create(EmailConfirmationApi::class.java) }
    private val oauthApi: OauthApi by lazy { retrofit.create(OauthApi::class.java) }
    private val subscriptionApi: SubscriptionApi by lazy { retrofit.create(SubscriptionApi::class.java) }
    private val swgSyncApi: SwgSyncApi by lazy { retrofit.create(SwgSyncApi::class.java) }

    companion object
}
