// Stands in for the app's backends (page API, search, comments, sport, weather, recommendations, live tickers,
// bites, media and text tracks, video playlists, the ad configuration, the consent string decoder, the live monitor, the article counting pixel,
// the signed-in user, their Piano token, subscriptions and gift links, reader reports, comment reactions and reports):
// one in-process HTTP server on a loopback port that answers each request from its path and parameters
// with the JSON documents under stubs/contentserver/data.
package contentserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

class ContentServer(
    private val dataDir: File = File(System.getProperty("contentserver.data") ?: "stubs/contentserver/data")
) : Dispatcher() {
    private val server = MockWebServer()
    private val postedComments = mutableListOf<JsonObject>()

    /** The reader's reactions put so far: comment id to reaction value, null where the reader removed theirs. */
    val commentReactions: MutableMap<Long, String?> = java.util.Collections.synchronizedMap(mutableMapOf())

    /** The comment reports posted so far (comment_id, text), oldest first. */
    val commentReports: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()
    private var nextCommentId = 90_000L

    /** The data file that answers the app's version requirements (a test names another to require a newer app). */
    var versionsFile = "versions.json"

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL, e.g. http://127.0.0.1:8080/ */
    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return url
    }

    val url: String get() = "http://127.0.0.1:${server.port}/"

    fun stop() = server.shutdown()

    /** Every URL asked for so far, oldest first: tests read from it what the app sent. */
    val requested: MutableList<HttpUrl> = java.util.Collections.synchronizedList(mutableListOf())

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400)
        requested += url
        // Pages and the skeleton are asked for under the API's "latest/[fr/]" base.
        val segments = url.pathSegments.filter { it.isNotEmpty() }
            .let { if (it.firstOrNull() == "latest") it.drop(1) else it }
        return when (request.method) {
            "GET" -> when (segments) {
                listOf("native", "user") -> signedInUser(request)
                listOf("piano-token") -> pianoToken(request)
                listOf("subscriptions") -> subscriptions(request)
                listOf("shares") -> giftShares(request)
                else -> get(segments, url)
            }
            "POST" -> when (segments) {
                listOf("community", "comment") -> postComment(request)
                listOf("community", "comment", "report") -> status(204).also { commentReports += JsonParser.parseString(request.body.readUtf8()).asJsonObject }
                listOf("native", "user") -> signIn(request)
                listOf("upload") -> postReport(request)
                listOf("generateLink") -> generateGiftLink(request)
                else -> json("{}")
            }
            "PUT" -> when {
                segments.size == 4 && segments[0] == "upload" && segments[1] == "files" -> putReportFile(segments, request)
                segments.size == 4 && segments[0] == "community" && segments[3] == "reaction" -> putReaction(segments[2], request)
                else -> status(204)
            }
            "DELETE" -> if (segments.size == 3 && segments[0] == "community" && segments[1] == "comment") deleteComment(segments[2]) else status(204)
            else -> status(204)
        }
    }

    private fun get(segments: List<String>, url: HttpUrl): MockResponse {
        val page = segments.let { if (it.firstOrNull() == "fr") it.drop(1) else it }
        return when {
            segments == listOf("versions") -> file(versionsFile)
            page == listOf("skeleton-native") -> file("skeleton.json")
            segments == listOf("search") -> search(url)
            segments == listOf("community", "comment") -> comments(url)
            segments.size == 4 && segments[0] == "community" && segments[3] == "answers" -> segments[2].toLongOrNull()?.let { answers(it, url) } ?: status(404)
            // The reader's reactions in one discussion; none where the data has no file for it.
            segments.size == 4 && segments[0] == "user" && segments[3] == "reactions" ->
                if (File(dataDir, "comments/reactions-${segments[2]}.json").isFile) file("comments/reactions-${segments[2]}.json") else json("{}")
            segments.size == 4 && segments[1] == "live-event" -> liveEvent(segments[2], segments[3])
            segments.size == 4 && segments[1] == "standings" -> file("sport/standings-${segments[2]}.json")
            segments.size == 3 && segments[0] == "v2" && segments[1] == "recommended-content" -> recommended(segments[2], url)
            segments.size == 2 && segments[0] == "recommended-content" -> recommended(segments[1], url)
            segments.size == 3 && segments[0] == "v2" && segments[1] == "mostread" -> file("solvavo/mostread.json")
            segments == listOf("most-commented") -> file("solvavo/most-commented.json")
            segments.size == 3 && segments[0] == "entries" && segments[1] == "teasers" -> liveTeasers(segments[2])
            segments.size == 2 && segments[0] == "entries" -> livePage(segments[1], url)
            segments == listOf("weather", "v1") -> weather(url)
            // The geo check reads only this header: "false" places the reader in Switzerland.
            segments == listOf("geo") -> json("{}").setHeader("x-bl-g", "false")
            segments == listOf("bites") -> bites(url)
            // The ad SDK's placement configuration.
            segments.size == 2 && segments[0] == "ads" -> file("ads/${segments[1]}")
            // The consent string decoder: the decoded form of the string given.
            segments == listOf("tcstring") -> file("tcstring/${url.queryParameter("tcstring")}.json")
            // The live monitor's page-view and event beacons: accepted, with nothing to answer.
            segments == listOf("b") || segments == listOf("events") -> status(204)
            // The article counting pixel (<na or pw>/vzm.<code>-<articleId>): counted, answered with an empty image.
            segments.size == 2 && segments[1].startsWith("vzm.") -> MockResponse().setHeader("Content-Type", "image/gif").setBody(okio.Buffer().write(EMPTY_IMAGE))
            segments.size == 3 && segments[0] == "v2" && segments[1] == "media" -> media(segments[2], url)
            // A video's HLS playlist, which the player reads for the video's segments.
            segments.size == 2 && segments[0] == "manifests" -> file("manifests/${segments[1]}", "application/vnd.apple.mpegurl")
            segments.size == 2 && segments[0] == "tracks" -> file("tracks/${segments[1]}", "text/vtt")
            // A video playlist at the path its page's playlist widget names: its title and its video teasers.
            page.size == 3 && page[0] == "v2" && page[1] == "playlists" -> file("playlists/${page[2]}.json")
            else -> page("pages/${page.joinToString("/").ifEmpty { "index" }}.json")
        }
    }

    /** The live event of sport/live-event-<sport>.json (or -<number>.json) when it is the event asked for; 404 for any other. */
    private fun liveEvent(sport: String, eventId: String): MockResponse {
        // Another event of the same sport: sport/live-event-<sport>-<number of its id>.json, when its id is the one asked for.
        val other = "sport/live-event-$sport-${eventId.substringAfterLast(':')}.json"
        if (File(dataDir, other).isFile && read(other).get("sportsEventId")?.asString == eventId) return file(other)
        val name = "sport/live-event-$sport.json"
        if (!File(dataDir, name).isFile || read(name).get("sportsEventId")?.asString != eventId) return status(404)
        return file(name)
    }

    /** A media document (media/<id>.json) with the files of its sources and tracks as addresses on this server, as the video CDN names them. */
    private fun media(mediaId: String, url: HttpUrl): MockResponse {
        if (!File(dataDir, "media/$mediaId.json").isFile) return status(404)
        val document = read("media/$mediaId.json")
        document.getAsJsonArray("playlist")?.map { it.asJsonObject }?.forEach { item ->
            listOf("sources", "tracks").mapNotNull { item.getAsJsonArray(it) }.flatten().map { it.asJsonObject }.forEach { file ->
                file.get("file")?.asString?.let { path -> url.resolve(path)?.let { file.addProperty("file", it.toString()) } }
            }
        }
        return json(document.toString())
    }

    /**
     * A page. A broadcast whose data gives its window relative to the request (`startsInMinutes`, `lastsMinutes`)
     * is answered with the `startTime` and `endTime` that window has on the clock now.
     */
    private fun page(name: String): MockResponse {
        val file = File(dataDir, name)
        if (!file.isFile || !file.canonicalPath.startsWith(dataDir.canonicalPath) || !file.readText().contains("\"startsInMinutes\"")) return file(name)
        val now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        fun withWindows(element: com.google.gson.JsonElement) {
            when {
                element.isJsonArray -> element.asJsonArray.forEach(::withWindows)
                element.isJsonObject -> element.asJsonObject.run {
                    remove("startsInMinutes")?.let { starts ->
                        val start = now.plusSeconds(starts.asLong * 60)
                        addProperty("startTime", start.toString())
                        addProperty("endTime", start.plusSeconds(remove("lastsMinutes").asLong * 60).toString())
                    }
                    entrySet().forEach { withWindows(it.value) }
                }
            }
        }
        return json(read(name).also(::withWindows).toString())
    }

    /**
     * The items of solvavo/recommended.json for an article: never the article itself, and videos (video teasers and
     * the embedded videos for its players) only when asked for.
     */
    private fun recommended(articleId: String, url: HttpUrl): MockResponse {
        val withVideos = url.queryParameter("video")?.toBoolean() ?: true
        val document = read("solvavo/recommended.json")
        val items = document.getAsJsonArray("data").map { it.asJsonObject }.filter { item ->
            item.get("articleId")?.asString != articleId && (withVideos || item.get("targetContentType")?.asString != "video")
        }
        val videos = document.getAsJsonArray("embedded-videos")?.map { it.asJsonObject }?.filter { it.get("articleId")?.asString != articleId }
        return json(JsonObject().apply {
            add("data", items.toJsonArray())
            if (withVideos && videos != null) add("embedded-videos", videos.toJsonArray())
        }.toString())
    }

    /**
     * A live ticker's entries (ralrafen/<id>.json, newest first): those older than `before` or newer than `after`
     * (entry ids), at most `limit` of them, with the ids of the first and last as cursors and, while older entries
     * remain, the last one's id as the cursor to the previous page.
     */
    private fun livePage(tickerId: String, url: HttpUrl): MockResponse {
        if (!File(dataDir, "ralrafen/$tickerId.json").isFile) return status(404)
        val document = read("ralrafen/$tickerId.json")
        val before = url.queryParameter("before")?.toIntOrNull()
        val after = url.queryParameter("after")?.toIntOrNull()
        val matching = document.getAsJsonArray("entries").map { it.asJsonObject }
            .filter { entry -> val id = entry.get("id").asInt; (before == null || id < before) && (after == null || id > after) }
        val page = url.queryParameter("limit")?.toIntOrNull()?.let { matching.take(it) } ?: matching
        document.add("entries", page.toJsonArray())
        page.firstOrNull()?.let { document.addProperty("newestCursor", it.get("id").asString) }
        page.lastOrNull()?.let { document.addProperty("oldestCursor", it.get("id").asString) }
        if (page.size < matching.size) document.addProperty("previousCursor", page.last().get("id").asString)
        return json(document.toString())
    }

    /** A live ticker's teasers: the id, tag, event, time and title of each of its entries. */
    private fun liveTeasers(tickerId: String): MockResponse {
        if (!File(dataDir, "ralrafen/$tickerId.json").isFile) return status(404)
        val document = read("ralrafen/$tickerId.json")
        val teasers = document.getAsJsonArray("entries").map { it.asJsonObject }.map { entry ->
            JsonObject().apply { listOf("eTag", "eventId", "id", "publishedAt", "title").forEach { key -> entry.get(key)?.let { add(key, it) } } }
        }
        return json(JsonObject().apply {
            add("entries", teasers.toJsonArray())
            document.get("refreshRate")?.let { add("refreshRate", it) }
        }.toString())
    }

    /** The weather of weather.json's location nearest to lat/lon (its first location when they are not sent). */
    private fun weather(url: HttpUrl): MockResponse {
        val lat = url.queryParameter("lat")?.toDoubleOrNull()
        val lon = url.queryParameter("lon")?.toDoubleOrNull()
        val locations = read("weather.json").getAsJsonArray("locations").map { it.asJsonObject }
        val nearest = if (lat == null || lon == null) locations.first() else locations.minBy { entry ->
            val location = entry.getAsJsonObject("weather").getAsJsonObject("location")
            Math.pow(location.get("lat").asDouble - lat, 2.0) + Math.pow(location.get("lon").asDouble - lon, 2.0)
        }
        return json(nearest.toString())
    }

    /** Teaser list items of search.json whose title or catchword holds the query, one page of them. */
    private fun search(url: HttpUrl): MockResponse {
        val query = url.queryParameter("q").orEmpty().lowercase()
        val size = url.queryParameter("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val pageNumber = url.queryParameter("page")?.toIntOrNull() ?: 0
        val hits = read("search.json").getAsJsonArray("content").map { it.asJsonObject }.filter { item ->
            listOf("title", "catchword").any { item.get(it)?.asString.orEmpty().lowercase().contains(query) }
        }
        val totalPages = (hits.size + size - 1) / size
        return json(JsonObject().apply {
            add("content", hits.drop(pageNumber * size).take(size).toJsonArray())
            addProperty("last", pageNumber >= totalPages - 1)
            addProperty("page", pageNumber)
            addProperty("size", size)
            addProperty("total_elements", hits.size)
            addProperty("total_pages", totalPages)
        }.toString())
    }

    /** The comments of comments/<discussion>.json after those posted to it (newest first), each with its posted answers. */
    private fun comments(url: HttpUrl): MockResponse {
        val discussion = url.queryParameter("discussion_type_id")?.toLongOrNull()
        val maxAnswers = url.queryParameter("max_answers")?.toIntOrNull() ?: Int.MAX_VALUE
        val document = listedComments(discussion)
        val posted = synchronized(postedComments) {
            postedComments.filter { it.get("discussion_type_id").asLong == discussion && it.get("father_id").isJsonNull }
                .reversed()
        }
        val listed = (posted + document.getAsJsonArray("comments").map { it.asJsonObject }).map { comment ->
            val answers = answersOf(comment)
            comment.deepCopy().apply {
                add("answers", answers.take(maxAnswers).toJsonArray())
                addProperty("number_of_answers", answers.size)
            }
        }
        document.add("comments", listed.toJsonArray())
        document.addProperty("number_of_comments", listed.size)
        return json(document.toString())
    }

    private fun listedComments(discussion: Long?): JsonObject =
        if (File(dataDir, "comments/$discussion.json").isFile) read("comments/$discussion.json")
        else JsonObject().apply { add("comments", JsonArray()); addProperty("total_pages", 1) }

    private fun answersOf(comment: JsonObject): List<JsonObject> {
        val id = comment.get("id").asLong
        val given = comment.getAsJsonArray("answers")?.map { it.asJsonObject }.orEmpty()
        return given + synchronized(postedComments) {
            postedComments.filter { !it.get("father_id").isJsonNull && it.get("father_id").asLong == id }
        }
    }

    private fun answers(commentId: Long, url: HttpUrl): MockResponse {
        val discussion = url.queryParameter("discussion_type_id")?.toLongOrNull()
        val comment = listedComments(discussion).getAsJsonArray("comments").map { it.asJsonObject }
            .firstOrNull { it.get("id").asLong == commentId } ?: JsonObject().apply { addProperty("id", commentId) }
        val answers = answersOf(comment)
        return json(JsonObject().apply {
            add("answers", answers.toJsonArray())
            addProperty("number_of_answers", answers.size)
            addProperty("total_pages", 1)
        }.toString())
    }

    /** Stores the posted comment (body, discussion_type_id, father_id) by the session's user and answers it as listed; 401 without a session. */
    private fun postComment(request: RecordedRequest): MockResponse {
        val user = sessionUser(request)?.getAsJsonObject("metadata") ?: return status(401)
        val payload = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        val comment = synchronized(postedComments) {
            JsonObject().apply {
                addProperty("id", nextCommentId++)
                add("body", payload.get("body"))
                add("discussion_type_id", payload.get("discussion_type_id"))
                add("father_id", payload.get("father_id") ?: com.google.gson.JsonNull.INSTANCE)
                addProperty("created_at", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
                    .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                add("author", JsonObject().apply {
                    add("sub", user.get("sub"))
                    addProperty("name", listOfNotNull(user.get("first_name"), user.get("last_name")).joinToString(" ") { it.asString })
                    addProperty("type", "user")
                })
                addProperty("like_count", 0)
                addProperty("dislike_count", 0)
                addProperty("number_of_answers", 0)
                add("answers", JsonArray())
            }.also { postedComments += it }
        }
        return json(comment.toString()).setResponseCode(201)
    }

    /** Sets (`set` true) or removes the reader's reaction (`value`) on a comment. */
    private fun putReaction(commentId: String, request: RecordedRequest): MockResponse {
        val id = commentId.toLongOrNull() ?: return status(404)
        val payload = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        commentReactions[id] = payload.get("value").asString.takeIf { payload.get("set").asBoolean }
        return status(204)
    }

    /** Removes a comment the reader posted; 404 for any other (the data's comments are others'). */
    private fun deleteComment(id: String): MockResponse =
        if (synchronized(postedComments) { postedComments.removeIf { it.get("id").asString == id } }) status(204) else status(404)

    /** Bites of bites.json: the one asked for by id first, else pages of PAGE_SIZE before the cursor, minus "bl". */
    private fun bites(url: HttpUrl): MockResponse {
        val document = read("bites.json")
        val all = document.getAsJsonArray("content").map { it.asJsonObject }
        val id = url.queryParameter("id")
        if (id != null) {
            return json(JsonObject().apply {
                add("content", all.sortedBy { it.get("articleId").asString != id }.toJsonArray())
            }.toString())
        }
        val blocked = url.queryParameter("bl").orEmpty().split(',', '%').toSet()
        val from = url.queryParameter("before")?.toIntOrNull() ?: 0
        val rest = all.filter { it.get("articleId").asString !in blocked }.drop(from)
        return json(JsonObject().apply {
            add("content", rest.take(BITES_PAGE_SIZE).toJsonArray())
            if (rest.size > BITES_PAGE_SIZE) addProperty("previousCursor", from + BITES_PAGE_SIZE)
        }.toString())
    }

    /**
     * The user of users.json whose access token the posted sign-in carries, with a session cookie naming it (one that lasts a
     * day: the app keeps only cookies with an expiry, and asks for the signed-in user again with it); 401 for any other token.
     */
    private fun signIn(request: RecordedRequest): MockResponse {
        val token = JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("accessToken")?.asString
        val user = users().firstOrNull { it.get("accessToken").asString == token } ?: return status(401)
        return json(JsonObject().apply { add("metadata", user.get("metadata")) }.toString())
            .addHeader("Set-Cookie", "$SESSION_COOKIE=${user.get("accessToken").asString}; Path=/; Max-Age=86400")
    }

    /** The user whose session cookie the request carries; 401 without one. */
    private fun signedInUser(request: RecordedRequest): MockResponse {
        val session = request.getHeader("Cookie").orEmpty().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter('=')
        val user = users().firstOrNull { it.get("accessToken").asString == session } ?: return status(401)
        return json(JsonObject().apply { add("metadata", user.get("metadata")) }.toString())
    }

    /** The Piano user token of the session's user (users.json's pianoToken); 401 without a session. */
    private fun pianoToken(request: RecordedRequest): MockResponse {
        val user = sessionUser(request) ?: return status(401)
        return json(JsonObject().apply { add("token", user.get("pianoToken")) }.toString())
    }

    private fun users(): List<JsonObject> = read("users.json").getAsJsonArray("users").map { it.asJsonObject }

    /** The user of users.json whose session cookie the request carries, if any. */
    private fun sessionUser(request: RecordedRequest): JsonObject? {
        val session = request.getHeader("Cookie").orEmpty().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter('=')
        return users().firstOrNull { it.get("accessToken").asString == session }
    }

    /** The signed-in user's subscriptions as users.json lists them (none where it lists none); 401 without a session. */
    private fun subscriptions(request: RecordedRequest): MockResponse {
        val user = sessionUser(request) ?: return status(401)
        return json(JsonObject().apply { add("subscriptions", user.getAsJsonArray("subscriptions") ?: JsonArray()) }.toString())
    }

    /** The gift links generated so far (user, articleId, shareLink), oldest first. */
    val giftLinks: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** The gift shares of a signed-in user with an active subscription: those of users.json's giftShares not yet used; null for anyone else. */
    private fun giftSharesOf(user: JsonObject?): JsonObject? {
        val subscribed = (user?.getAsJsonArray("subscriptions") ?: JsonArray()).any { it.asJsonObject.get("isActive")?.asBoolean == true }
        if (user == null || !subscribed) return null
        val total = user.get("giftShares")?.asInt ?: 0
        val used = giftLinks.count { it.get("user").asString == user.get("accessToken").asString }
        return JsonObject().apply { addProperty("availableShares", total - used); addProperty("totalShares", total) }
    }

    /** The reader's gift shares; 403 for a reader without subscription, as the gift API answers. */
    private fun giftShares(request: RecordedRequest): MockResponse =
        giftSharesOf(sessionUser(request))?.let { json(it.toString()) } ?: status(403)

    /**
     * A gift link for the article the body names: the article's address on the site (site.json) with a new sharing code, which uses
     * one of the reader's gift shares; 403 for a reader without subscription or without shares left, 404 for an unknown article.
     */
    private fun generateGiftLink(request: RecordedRequest): MockResponse {
        val articleId = JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("articleId")?.asString
        val user = sessionUser(request)
        val shares = giftSharesOf(user)?.takeIf { it.get("availableShares").asInt > 0 } ?: return status(403)
        val path = File(dataDir, "pages").walk().filter { it.isFile && it.name.endsWith(".json") }
            .mapNotNull { (JsonParser.parseString(it.readText()) as? JsonObject)?.get("metadata") as? JsonObject }
            .firstOrNull { it.get("id")?.asString == articleId }?.get("url")?.asString ?: return status(404)
        val code = java.util.UUID.randomUUID().toString().replace("-", "").take(12)
        val link = "${read("site.json").get("url").asString.trimEnd('/')}$path?sharingPlus=$code"
        giftLinks += JsonObject().apply { addProperty("user", user!!.get("accessToken").asString); addProperty("articleId", articleId); addProperty("shareLink", link) }
        return json(JsonObject().apply {
            addProperty("availableShares", shares.get("availableShares").asInt - 1)
            addProperty("shareLink", link)
        }.toString())
    }

    /** A reader report as the upload API took it: its form fields, then the files put to the upload URLs it answered. */
    class Report(val fields: Map<String, List<String>>) {
        val files: MutableMap<String, ByteArray> = java.util.concurrent.ConcurrentHashMap()
    }

    val reports: MutableList<Report> = java.util.concurrent.CopyOnWriteArrayList()

    /** Stores the report's form fields and answers, for each file name it lists, the URL to put that file to. */
    private fun postReport(request: RecordedRequest): MockResponse {
        val form = "http://form/?${request.body.readUtf8()}".toHttpUrl()
        val report = Report(form.queryParameterNames.associateWith { form.queryParameterValues(it).filterNotNull() })
        reports += report
        val id = reports.size - 1
        return json(JsonObject().apply {
            report.fields["files"].orEmpty().forEach { addProperty(it, "${url}upload/files/$id/${java.net.URLEncoder.encode(it, "UTF-8")}") }
        }.toString())
    }

    private fun putReportFile(segments: List<String>, request: RecordedRequest): MockResponse {
        val report = segments[2].toIntOrNull()?.let(reports::getOrNull) ?: return status(404)
        report.files[segments[3]] = request.body.readByteArray()
        return status(200)
    }

    private fun read(name: String): JsonObject = JsonParser.parseString(File(dataDir, name).readText()).asJsonObject

    private fun file(name: String, contentType: String = "application/json"): MockResponse {
        val file = File(dataDir, name)
        if (!file.isFile || !file.canonicalPath.startsWith(dataDir.canonicalPath)) return status(404)
        return MockResponse().setHeader("Content-Type", "$contentType; charset=utf-8").setBody(file.readText())
    }

    private fun json(body: String) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun List<JsonObject>.toJsonArray() = JsonArray().also { array -> forEach(array::add) }

    companion object {
        private const val BITES_PAGE_SIZE = 3
        private const val SESSION_COOKIE = "user_session"

        /** A transparent 1x1 GIF, as counting pixels answer. */
        private val EMPTY_IMAGE: ByteArray = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB), "gif", it)
        }.toByteArray()

        /** Runs the server on the port given (default 8080) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val url = ContentServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Content server at $url")
        }
    }
}
