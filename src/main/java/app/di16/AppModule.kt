/*
 * Builds the Koin module that wires the app's object graph: parsers and formatters, Android-backed
 * providers, image loading, HTTP and Retrofit setup, cookie and preference storage, and Rx
 * schedulers. Most entries are factories, so each resolution creates a new instance. ImageLoader,
 * the Picasso instance and the three schedulers are singles, shared for the life of the Koin
 * context. Constructor arguments come from get() by type, so each requested type must be defined
 * in a loaded module or resolution fails at runtime. Three factories need arguments passed with
 * parametersOf: a TextView, a base URL string and a Float indent.
 */
package app.di16

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import buildinfo.Configuration
import app.cookies.CookiePreferences
import app.cookies.CookieRepository
import app.format.DateFormatter
import app.format.DurationFormatter
import app.html.HtmlTagHandler
import app.image.dto.ImageCropDtoParser
import app.image.dto.ImageDtoParser
import app.media.HtmlImageGetter
import app.media.ImageExecutor
import app.media.VideoThumbnailRequestHandler
import app.network2.ConnectivityChecker
import app.network2.LogMessageForwarder
import app.permission.PermissionChecker
import app.resources.AppContextHolder
import app.resources.CalendarProvider
import app.resources.DeviceIdProvider
import app.resources.DeviceInfoProvider
import app.resources.FileLocator
import app.resources.ImageUrlBuilder
import app.resources.LocationProvider
import app.resources.PackageNameProvider
import app.resources.ResourceProvider
import app.resources.TimeProvider
import app.settings2.AppSettingsOpener
import app.text.HtmlTagConverter
import app.text.LocalePathFilter
import app.tracking.events.EventParser
import okhttp3.Cookie
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import cookie.CookieAdapter
import app.di4.createServiceModule
import display.DensityConverter
import image.loader.ImageLoader
import image.mapper.CropDtoMapper
import image.mapper.ImageDtoMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import storage.prefs.AppPreferences
import storage.prefs.SecurePreferences
import util.parsing.DateParser
import util.parsing.JsonObjectReader
import video.duration.DurationMapper
import webview.events.WebViewEventBridge

/**
 * The module lambda runs when appModule() is called, so the nested loadKoinModules call happens
 * then and needs a Koin context that has already been started.
 */
fun appModule(): Module = module {
    // Модуль сервисов подключается при описании этого модуля
    loadKoinModules(createServiceModule())

    // Общее
    factory { PermissionChecker(get(), get()) }
    factory { DensityConverter(get()) }
    factory { CropDtoMapper() }
    factory { ImageCropDtoParser() }
    factory { ImageDtoMapper(get()) }
    factory { ImageDtoParser(get()) }
    factory { DurationMapper() }
    factory { DateFormatter() }
    factory { DurationFormatter() }
    factory { HtmlTagConverter() }
    factory { LocalePathFilter() }
    factory { DateParser() }
    factory { JsonObjectReader(JsonParser()) }

    // Android
    factory { AppContextHolder(get()) }
    factory { CalendarProvider() }
    factory { DeviceIdProvider(get()) }
    factory { DeviceInfoProvider(get()) }
    factory { FileLocator(get()) }
    // The image base URL is read from Configuration on every resolution, so ImageUrlBuilder always
    // takes the value current at creation time.
    factory { ImageUrlBuilder(get(), get<Configuration>().url.imageApiBaseUrl) }
    factory { LocationProvider(get(), get()) }
    factory { PackageNameProvider(get()) }
    factory { ResourceProvider(get()) }
    factory { TimeProvider() }

    // Медиа
    factory { (view: TextView) -> HtmlImageGetter(get(), get(), get(), view) }
    single { ImageLoader(get()) }
    single {
        // Picasso с загрузкой через OkHttp и своим пулом потоков
        Picasso.Builder(get())
            .addRequestHandler(VideoThumbnailRequestHandler(get()))
            .downloader(OkHttp3Downloader(get<OkHttpClient>()))
            .executor(ImageExecutor())
            .build()
    }

    // Веб
    factory {
        HttpLoggingInterceptor(LogMessageForwarder()).apply {
            // BODY logs the headers and full bodies of requests and responses.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }
    factory {
        val connectivityManager =
            get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        ConnectivityChecker(connectivityManager)
    }
    // A new Retrofit is built for each base URL passed with parametersOf. Retrofit's baseUrl
    // rejects a URL whose path does not end in "/".
    factory { (apiBaseUrl: String) ->
        Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(get())
            .build()
    }

    // Хранилище
    factory { CookiePreferences.create(get()) }
    factory {
        val cookiePreferences = get<CookiePreferences>()
        // A new Gson is built for each repository, with CookieAdapter registered so that
        // okhttp3.Cookie values can be serialized and read back.
        val gson = GsonBuilder()
            .registerTypeAdapter(Cookie::class.java, CookieAdapter())
            .create()
        CookieRepository(cookiePreferences, gson)
    }
    factory { AppPreferences(get()) }
    factory { SecurePreferences.create(get()) }
    // Resolved by the SharedPreferences type. Android returns the same instance for the same file
    // name within a process.
    factory { get<Context>().getSharedPreferences("preference", Context.MODE_PRIVATE) }

    // Схедулеры
    single(named("computationScheduler")) { Schedulers.computation() }
    single(named("ioScheduler")) { Schedulers.io() }
    single(named("uiScheduler")) { AndroidSchedulers.mainThread() }

    // The list item indent must be passed with parametersOf when resolving.
    factory { (listItemIndent: Float) -> HtmlTagHandler(get(), get(), get(), listItemIndent) }
    factory { AppSettingsOpener() }
    factory { EventParser() }
    factory { WebViewEventBridge(get(), get()) }
}
