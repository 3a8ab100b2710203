/*
 * Builds the JW Player IMA ad configuration: a single preroll break for the given tag URL, plus
 * IMA SDK settings whose language and debug flag come from the app config. Each
 * createAdvertisingConfig call creates its settings anew.
 */
package player.ui.config

import app.config.Language
import app.di13.AppConfig
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig
import com.jwplayer.pub.api.media.ads.AdBreak

internal class ImaAdvertisingConfigFactory(private val seldaToRequiredDependency: AppConfig) {

    private fun createSettings(): ImaSdkSettings {
        return ImaSdkFactory.getInstance().createImaSdkSettings().also { settings ->
            settings.language = getLanguageCode()
            settings.isDebugMode = seldaToRequiredDependency.isDebug
        }
    }

    private fun getLanguageCode(): String {
        // The when has no else, so a new Language value won't compile until it is given an ads
        // language code here.
        return when (seldaToRequiredDependency.language) {
            Language.FRENCH -> ADS_LANG_FRENCH
            Language.GERMAN -> ADS_LANG_GERMAN
        }
    }

    fun createAdvertisingConfig(adTagUrl: String): ImaAdvertisingConfig {
        val adBreak = AdBreak.Builder()
            .tag(adTagUrl)
            .offset("pre")
            .build()

        return ImaAdvertisingConfig.Builder()
            .imaSdkSettings(createSettings())
            .schedule(
                listOf(adBreak)
            )
            .build()
    }

    companion object {
        private const val ADS_LANG_FRENCH = "fr"
        private const val ADS_LANG_GERMAN = "de"
    }
}
