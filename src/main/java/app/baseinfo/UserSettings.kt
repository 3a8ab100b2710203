package app.baseinfo

import android.content.Context
import ch.dordario.apgconnect.networking.ProguardVisible
import ch.dordario.apgconnect.networking.ServiceConfiguration
import com.google.gson.annotations.SerializedName
import app.settings3.ServiceConfigStore

/**
 * The server's answer to the initialize and keywords calls: the ad targeting keywords for this
 * user and the configuration of each SDK service.
 */
class UserSettings : ProguardVisible {
    @SerializedName("keywords")
    var keywords: List<String>? = null

    @SerializedName("services")
    var services: ServiceConfiguration? = null

    /**
     * Stores the keywords where the ad side reads them (preferences "ch.apgsda.settings.keywords",
     * key "apg_keywords") and the service configurations in the [ServiceConfigStore], whose
     * watchers hear of each changed one. Parts the answer lacks keep their stored values.
     */
    fun save(context: Context?) {
        context ?: return
        keywords?.let {
            context.getSharedPreferences(KEYWORDS_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putStringSet(KEYWORDS_KEY, LinkedHashSet(it)).apply()
        }
        services?.let { ServiceConfigStore(context).saveConfigurations(it) }
    }

    companion object {
        private const val KEYWORDS_PREFERENCES = "ch.apgsda.settings.keywords"
        private const val KEYWORDS_KEY = "apg_keywords"
    }
}
