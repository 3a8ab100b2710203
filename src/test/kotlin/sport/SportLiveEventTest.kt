package sport

import a30.DaltaTixEventMediumHockeyViewModel
import app.config.Language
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
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import sport.viewmodel.factory.SportViewModelFactory
import start.AppRun
import start.ServerRule
import welritor.StandingsRepository

// Live event and standings JSON served by the content server stand-in, read by the app's own services, parsers and view
// models; each sport's live event as the app shows it under a teaser of the live sport page.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SportLiveEventTest {

    private val io = Schedulers.trampoline()

    @After
    fun stopApp() = stopKoin()

    /**
     * The live sport page scrolled until [shown] is on screen, then asserts that the screen shows [expected] in that order: the
     * texts that only the sport's live event, fetched for the widget's match, carries.
     */
    private fun assertLiveEventShows(shown: String, expected: List<String>) {
        val run = AppRun()
        run.showsPage("/sport/direct")
        run.scrollUntilShown(shown)
        val texts = run.visibleTexts(run.top.window.decorView)
        assertTrue("not shown in order $expected: $texts", java.util.Collections.indexOfSubList(texts, expected) >= 0)
    }

    // Under each match's teaser, the large live event view of its sport.
    @Test
    fun liveSoccerMatchShowsTeamsAndScore() = assertLiveEventShows("FC Sion", listOf("FC Sion", "2 : 1", "FC Bâle"))

    // Home player first: her set scores, then the game score; then the away player's.
    @Test
    fun liveTennisMatchShowsPlayersAndScores() =
        assertLiveEventShows("Belinda Bencic", listOf("Belinda Bencic", "6", "3", "30", "Iga Swiatek", "4", "5", "15"))

    // The leader with her run time, the next racers with their gap.
    @Test
    fun liveSkiRaceShowsTheRanking() =
        assertLiveEventShows("Lara Gut-Behrami", listOf("1", "Lara Gut-Behrami", "1:27.45", "2", "Corinne Suter", "+0.32"))

    @Test
    fun liveFormula1RaceShowsTheRanking() =
        assertLiveEventShows("Charles Leclerc", listOf("1", "Charles Leclerc", "58:12.4", "2", "Lando Norris", "+3.1"))

    // A qualifying session with results of its current round shows them, as the start order, in place of its stage.
    @Test
    fun liveFormula1QualifyingShowsTheCurrentRoundsRanking() =
        assertLiveEventShows("George Russell", listOf("1", "Oscar Piastri", "1:10.942", "2", "George Russell", "+0.087"))

    // The scoreboard widget of the same soccer match: score, teams and each side's scorers.
    @Test
    fun soccerScoreboardShowsScoreAndScorers() =
        assertLiveEventShows("Bamert 23", listOf("2:1", "FC Sion", "FC Bâle", "Bamert 23", "Kabashi 61", "Xhaka 48"))

    // The lineups widget of the soccer match: its web view loads the lineup page for the match.
    @Test
    fun soccerLineupsLoadTheMatchsLineupPage() {
        val run = AppRun()
        run.showsPage("/sport/direct")
        val webView = run.scrollUntil { findWebView(run.top.window.decorView) }
        val url = org.robolectric.Shadows.shadowOf(webView as android.webkit.WebView).lastLoadedUrl.toHttpUrl()
        assertTrue(url.encodedPath, url.encodedPath.endsWith("/assets/dist/static/tellavelLineup.html"))
        assertEquals("sr:match:501", url.queryParameter("matchId"))
    }

    // The match's other widgets (live ticker, result, schedule, starting lineup and list, statistics, player statistics,
    // world cup): each web view loads its own page for the match.
    @Test
    fun matchWidgetsLoadTheirPagesForTheMatch() {
        val run = AppRun()
        run.showsPage("/sport/direct")
        val pages = listOf("tellavelSolvolin", "tellavelResult", "mimeVex", "tellavelStartingLineup", "tellavelStartingList",
            "tellavelStatistics", "tellavelFentaVik", "tellavelWorldCup").map { "/assets/dist/static/$it.html" }
        val loaded = sortedMapOf<String, String?>()
        runCatching {
            run.scrollUntil {
                webViews(run.top.window.decorView).mapNotNull { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl?.toHttpUrl() }
                    .forEach { loaded[it.encodedPath.substringAfter("static/").let { p -> "/assets/dist/static/$p" }] = it.queryParameter("matchId") }
                run.top.window.decorView.takeIf { loaded.keys.containsAll(pages) }
            }
        }
        assertEquals(pages.associateWith { "sr:match:501" }.toSortedMap(), loaded.filterKeys { it in pages }.toSortedMap())
    }

    private fun webViews(view: android.view.View): List<android.webkit.WebView> = when (view) {
        is android.webkit.WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findWebView(view: android.view.View): android.view.View? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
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

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
