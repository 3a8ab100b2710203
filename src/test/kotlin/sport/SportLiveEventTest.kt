package sport

import a30.DaltaTixEventMediumHockeyViewModel
import android.app.Application
import app.config.Language
import app.config4.SERVER_URL_PROPERTY
import app.config4.serverUrl
import app.modules.SportType
import app.resources.DeviceInfoProvider
import app.resources.ImageUrlBuilder
import app.sport.event.SportEventRemoteDataSource
import app.sport.parser.SportEventDateModelParser
import app.standings.StandingsParser
import callevo.WelriTorStandingsRepository
import ch.blick.news.widgets.widgets.sport.data.event.datasource.remote.SportEventService
import ch.blick.news.widgets.widgets.sport.table.data.datasource.remote.WelriTorRemoteService
import contentserver.ContentServer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import sport.viewmodel.factory.SportViewModelFactory
import welritor.StandingsRepository

// Live event and standings JSON served by the content server stand-in, read by the app's own services, parsers and view models.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportLiveEventTest {

    private val server = ContentServer()
    private val io = Schedulers.trampoline()

    @Before
    fun setUp() {
        System.setProperty(SERVER_URL_PROPERTY, server.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SERVER_URL_PROPERTY)
        server.stop()
    }

    private inline fun <reified T> service(): T = Retrofit.Builder()
        .baseUrl(serverUrl("https://sport.ws.newsportal.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(T::class.java)

    @Test
    fun liveHockeyEventIsMappedToTheMediumScoreboardLayout() {
        val dataSource = SportEventRemoteDataSource(io, service<SportEventService>(), SportViewModelFactory(Language.FRENCH, SportEventDateModelParser()))
        val event = dataSource.getSportEventModel("sr:match:401", Language.FRENCH, SportType.HOCKEY).blockingGet()
        val imageUrls = ImageUrlBuilder(DeviceInfoProvider(RuntimeEnvironment.getApplication()), "https://image.example/")
        val viewModel = DaltaTixEventMediumHockeyViewModel(imageUrls, io)

        viewModel.onSportEventSelected(event)

        val layout = viewModel.layoutObservable.blockingFirst()
        assertEquals("4:2", layout.text)
        assertEquals("Genève-Servette", layout.homeCompetitor.name)
        assertEquals("Lausanne HC", layout.awayCompetitor.name)
        assertTrue(layout.awayCompetitor.logoUrl!!.startsWith("https://image.example/") && layout.awayCompetitor.logoUrl!!.endsWith("img/lhc.png"))
    }

    @Test
    fun hockeyStandingsAreParsedIntoTables() {
        val repository = StandingsRepository(io, Language.FRENCH, WelriTorStandingsRepository(service<WelriTorRemoteService>(), StandingsParser()))

        val standings = repository.getStandings("sr:season:1", SportType.HOCKEY).blockingGet().value!!

        val table = standings.standings.single()
        assertEquals("National League", table.title)
        assertEquals(listOf("Genève-Servette", "Lausanne HC"), table.rows.take(2).map { it.teamName })
        assertEquals("#0a7d32", standings.outcomeTypeColors["playoffs"])
    }
}
