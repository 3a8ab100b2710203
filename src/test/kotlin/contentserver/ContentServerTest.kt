/*
 * Starts a ContentServer, sets SERVER_URL_PROPERTY to its URL, and builds Retrofit services whose
 * base URLs go through serverUrl, so that production URLs resolve to the local server. The test
 * follows the home page's first teaser link to its article, checks that a missing path answers
 * 404, and parses the weather answer with WeatherParser. tearDown clears the property and stops
 * the server after each test.
 */
package contentserver

import app.config4.SERVER_URL_PROPERTY
import app.config4.serverUrl
import ch.blick.news.news.data.NewsService
import ch.blick.news.news.data.weather.datasource.remote.WeatherService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import weather.WeatherParser

// The app's own services and parsers, pointed by the base-URL setting at the content server stand-in.
class ContentServerTest {

    private val server = ContentServer()

    @After
    fun tearDown() {
        // Clearing the property keeps later tests in the same JVM from resolving to a stopped
        // server.
        System.clearProperty(SERVER_URL_PROPERTY)
        server.stop()
    }

    /**
     * The reified T lets create take the service interface class without a Class argument.
     */
    private inline fun <reified T> service(productionUrl: String): T = Retrofit.Builder()
        .baseUrl(serverUrl(productionUrl))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(T::class.java)

    @Test
    fun appServicesReadThePagesAndWeatherTheServerServes() {
        System.setProperty(SERVER_URL_PROPERTY, server.start())

        // Both the news URL with its latest/fr/ path and the bare host resolve to the server, and
        // the home page is requested as "/".
        val home = service<NewsService>("https://api.newsportal.example/latest/fr/").getPage("no-cache", "/").blockingGet().body()!!
        val heroTeaser = home.getAsJsonArray("children")[0].asJsonObject.getAsJsonArray("content")[0].asJsonObject
        assertEquals("Le Conseil fédéral présente son plan climat", heroTeaser["title"].asString)
        val article = service<NewsService>("https://api.newsportal.example/")
            .getPage("no-cache", heroTeaser.getAsJsonObject("link")["href"].asString).blockingGet()
        assertEquals("Le Conseil fédéral présente son plan climat", article.body()!!.getAsJsonObject("metadata")["title"].asString)
        // A 404 still yields a Response, so blockingGet does not throw and code() can be read.
        assertEquals(404, service<NewsService>("https://api.newsportal.example/").getPage("no-cache", "/missing/").blockingGet().code())

        val weather = WeatherParser().parseWeather(service<WeatherService>("https://weather.ws.newsportal.example/").getWeather(46.5, 6.6).blockingGet())
        assertEquals(14, weather!!.temperature)
    }
}
