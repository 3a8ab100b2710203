/*
 * Assembles the build's URL configuration from its environment and language, picking production or
 * staging hosts and French or German pages. createUrlConfiguration calls each getter and private
 * builder once, packs the results by position into a Url and then validates it, so one bad value
 * fails the whole call. Most service endpoints go through serverUrl, while the fixed subscription
 * and info addresses are parsed to HttpUrl once in companion objects and shared by every instance.
 * The getters are public and read no instance state; only validation uses the injected validator.
 */
package app.config4

import buildinfo.Configuration.Build
import buildinfo.Configuration.Url
import app.config.Environment
import app.config.Language
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import url.validation.UrlValidator

/**
 * The UrlValidator is used only by isMalformed, which runs during validateUrls.
 */
class ServiceUrls(
    private val httpUrlValidator: UrlValidator
) {
    private fun isMalformed(url: String): Boolean {
        return !httpUrlValidator.isValidUrl(url)
    }

    /**
     * Only these five values are checked; the other fields of the Url are not tested here.
     * subscriptionCheckerBaseUrl is turned back into a string so that every entry goes through the
     * same validator. The first malformed entry throws, so the entries after it are never checked.
     */
    private fun validateUrls(urlConfiguration: Url) {
        listOf(
            urlConfiguration.commentingApiBaseUrl,
            urlConfiguration.recommendationApiBaseUrl,
            urlConfiguration.searchApiBaseUrl,
            urlConfiguration.googlePlaySubscriptionsUrl,
            urlConfiguration.subscriptionCheckerBaseUrl.toString()
        ).forEach { url ->
            if (isMalformed(url)) {
                // The exception escapes createUrlConfiguration, so a caller gets no Url at all
                // when any checked value fails.
                throw RuntimeException("Wrong Url Configuration! Malformed http url: $url")
            }
        }
    }

    fun getPremiumSubscriptionsUrl(environment: Environment): HttpUrl {
        // The when has no else branch, so adding an Environment value stops compilation until
        // every when in this class handles it.
        return when (environment) {
            Environment.PRODUCTION -> SubscriptionUrls.getPremiumProductionUrl()
            Environment.STAGING -> SubscriptionUrls.getPremiumStagingUrl()
        }
    }

    fun getTermsOfUseUrl(language: Language): HttpUrl {
        // Both addresses are fixed literals that toHttpUrl parses again on every call; a malformed
        // literal would throw IllegalArgumentException here.
        return when (language) {
            Language.FRENCH -> "https://www.newsportal.example/fr/services/conditions-generales-d-utilisation-id16443050.html".toHttpUrl()
            Language.GERMAN -> "https://www.newsportal.example/services/allgemeine-nutzungsbedingungen-id158845.html".toHttpUrl()
        }
    }

    fun getAuthUrl(environment: Environment): String {
        // The chosen auth host, with its trailing slash, is passed to serverUrl, and its result is
        // returned unchanged.
        return serverUrl(when (environment) {
            Environment.PRODUCTION -> "https://auth.ws.newsportal.example/"
            Environment.STAGING -> "https://auth.stg.ws.newsportal.example/"
        })
    }

    fun getWebUrl(buildConfiguration: Build): String {
        // With FRENCH on STAGING the result is the staging web host followed by "/fr/". With
        // GERMAN the language segment is empty, leaving the host and a trailing slash. Unlike the
        // ws service URLs, this one does not go through serverUrl.
        val languageCode = when (buildConfiguration.language) {
            Language.FRENCH -> "fr/"
            Language.GERMAN -> ""
        }
        return "https://"
            .plus(getWebHost(buildConfiguration.environment))
            .plus("/")
            .plus(languageCode)
    }

    fun getWebHost(environment: Environment): String {
        // Returns bare host names with no scheme or slash; getWebUrl adds both.
        return when (environment) {
            Environment.PRODUCTION -> "www.newsportal.example"
            Environment.STAGING -> "next-stg.newsportal.example"
        }
    }

    fun getCommunityUrl(environment: Environment): String {
        return serverUrl(when (environment) {
            Environment.PRODUCTION -> "https://community.ws.newsportal.example/"
            Environment.STAGING -> "https://community.stg.ws.newsportal.example/"
        })
    }

    fun getImageUrl(environment: Environment): String {
        // The image base is returned as it stands, without going through serverUrl.
        return when (environment) {
            Environment.PRODUCTION -> "https://img.newsportal.example/"
            Environment.STAGING -> "https://image.stg.newsportal.example/"
        }
    }

    fun getMyServicesUrl(environment: Environment): HttpUrl {
        return when (environment) {
            Environment.PRODUCTION -> SubscriptionUrls.getMyServicesProductionUrl()
            Environment.STAGING -> SubscriptionUrls.getMyServicesStagingUrl()
        }
    }

    fun getApiHost(environment: Environment): String {
        // Returns a bare host with no scheme; buildLatestUrl and buildVersionsUrl add the scheme
        // and a trailing slash before calling serverUrl.
        return when (environment) {
            Environment.PRODUCTION -> "api.newsportal.example"
            Environment.STAGING -> "api-stg.newsportal.example"
        }
    }

    fun getPrivacyPolicyUrl(language: Language): HttpUrl {
        return when (language) {
            Language.FRENCH -> "https://www.newsportal.example/fr/services/dispositions-de-protection-des-donnees-id18211424.html".toHttpUrl()
            Language.GERMAN -> "https://www.newsportal.example/services/datenschutz-bestimmungen-id17911013.html".toHttpUrl()
        }
    }

    fun getRecommendationsUrl(environment: Environment): String {
        return serverUrl(when (environment) {
            Environment.PRODUCTION -> "https://recommendations.ws.newsportal.example/"
            Environment.STAGING -> "https://recommendations.stg.ws.newsportal.example/"
        })
    }

    fun getSearchUrl(environment: Environment): String {
        return serverUrl(when (environment) {
            Environment.PRODUCTION -> "https://search.ws.newsportal.example/"
            Environment.STAGING -> "https://search.stg.ws.newsportal.example/"
        })
    }

    fun getSportUrl(environment: Environment): String {
        return serverUrl(when (environment) {
            Environment.PRODUCTION -> "https://sport.ws.newsportal.example/"
            Environment.STAGING -> "https://sport.stg.ws.newsportal.example/"
        })
    }

    fun getCheckerApiUrl(environment: Environment): HttpUrl {
        // The fixed HttpUrl is turned into a string, passed through serverUrl and parsed back;
        // toHttpUrl throws IllegalArgumentException if serverUrl returns something that is not an
        // http or https URL.
        return serverUrl(when (environment) {
            Environment.PRODUCTION -> SubscriptionUrls.getCheckerApiProductionUrl()
            Environment.STAGING -> SubscriptionUrls.getCheckerApiStagingUrl()
        }.toString()).toHttpUrl()
    }

    fun createUrlConfiguration(buildConfiguration: Build): Url {
        // This value is the same for every environment and language, and it is one of the five
        // values that are validated.
        val googlePlayStoreUrl = "https://play.google.com/store/account/subscriptions"
        // The argument order must match the Url constructor's parameters exactly, because they are
        // passed by position and several share the String type, so a swap would still compile. The
        // also block validates the finished object before it is returned.
        return Url(
            getPremiumSubscriptionsUrl(buildConfiguration.environment),
            getTermsOfUseUrl(buildConfiguration.language),
            getAuthUrl(buildConfiguration.environment),
            getWebUrl(buildConfiguration),
            getCommunityUrl(buildConfiguration.environment),
            infoUrl,
            googlePlayStoreUrl,
            getImageUrl(buildConfiguration.environment) ,
            getMyServicesUrl(buildConfiguration.environment) ,
            buildLatestUrl(buildConfiguration),
            getPrivacyPolicyUrl(buildConfiguration.language),
            getRecommendationsUrl(buildConfiguration.environment),
            getSearchUrl(buildConfiguration.environment),
            getSportUrl(buildConfiguration.environment) ,
            getCheckerApiUrl(buildConfiguration.environment),
            buildVersionsUrl(buildConfiguration.environment)
        ).also { urlConfiguration ->
            validateUrls(urlConfiguration)
        }
    }

    private fun buildLatestUrl(buildConfiguration: Build) : String {
        // The if makes every language other than French get an empty segment. For PRODUCTION and
        // GERMAN, serverUrl receives the production api host with scheme and slash, and only
        // "latest/" is appended to its result.
        val language = if (buildConfiguration.language == Language.FRENCH) "fr/" else ""
        return serverUrl("https://" + getApiHost(buildConfiguration.environment) + "/") + "latest/" + language
    }

    private fun buildVersionsUrl(environment: Environment) : String {
        // Handles the host the same way as buildLatestUrl, but adds a fixed "versions/" suffix and
        // no language segment.
        return serverUrl("https://" + getApiHost(environment) + "/") + "versions/"
    }

    companion object {
        /**
         * This value is parsed once, when the class is first initialized, and shared by all
         * instances, so a parse failure shows up at initialization and not inside
         * createUrlConfiguration.
         */
        private val infoUrl = serverUrl("https://info.ws.newsportal.example/").toHttpUrl()

        /**
         * Holds the fixed subscription addresses as HttpUrl values parsed once on first access;
         * each getter returns the same instance every time.
         */
        object SubscriptionUrls {
            private val premiumProductionUrl = "https://www.newsportal.example/plus/abos/".toHttpUrl()
            private val premiumStagingUrl = "https://next-stg.newsportal.example/plus/abos/".toHttpUrl()
            private val myServicesProductionUrl = "https://myservices.newsportal.example/".toHttpUrl()
            private val myServicesStagingUrl = "https://s.myservices.newsportal.example/".toHttpUrl()
            private val checkerApiProductionUrl = "https://checker-api.myservices.ws.newsportal.example/api/v1/".toHttpUrl()
            private val checkerApiStagingUrl = "https://checker-api.s.myservices.ws.newsportal.example/api/v1/".toHttpUrl()

            fun getPremiumProductionUrl(): HttpUrl {
                return premiumProductionUrl
            }

            fun getPremiumStagingUrl(): HttpUrl {
                return premiumStagingUrl
            }

            fun getMyServicesProductionUrl(): HttpUrl {
                return myServicesProductionUrl
            }

            fun getMyServicesStagingUrl(): HttpUrl {
                return myServicesStagingUrl
            }

            fun getCheckerApiProductionUrl(): HttpUrl {
                return checkerApiProductionUrl
            }

            fun getCheckerApiStagingUrl(): HttpUrl {
                return checkerApiStagingUrl
            }
        }
    }
}
