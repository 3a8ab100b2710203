package app.urls

/**
 * A string read from the configuration on each access; app.hero.ConfigStringProvider builds it and
 * the start-screen module registers it once.
 */
interface UrlProvider {
    val url: String
}
