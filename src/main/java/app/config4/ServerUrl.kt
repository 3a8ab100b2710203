package app.config4

/**
 * The one setting that points every backend of the app at one server: the system property
 * "app.serverUrl" (e.g. http://127.0.0.1:8080/, set by a run or a test). Unset, each holder keeps
 * its production URL.
 */
const val SERVER_URL_PROPERTY = "app.serverUrl"

fun serverUrl(productionUrl: String): String = System.getProperty(SERVER_URL_PROPERTY) ?: productionUrl
