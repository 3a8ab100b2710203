/*
 * Keeps the keyword set in its own plain SharedPreferences file and notifies an IKeywordsListener
 * when it changes. The change callback reads the keywordListener field at call time.
 * setKeywordListener must run once to subscribe, and each later call registers one more callback.
 */
package app.settings3

import android.content.Context
import android.content.SharedPreferences
import app.logging.AppLogger
import ch.dordario.apgconnect.ad.IKeywordsListener

class KeywordPreferences(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("ch.apgsda.settings.keywords", 0)
    private var keywordsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private var keywordListener: IKeywordsListener? = null

    /**
     * A missing key and a null stored set both give an empty set.
     */
    var keywords: Set<String>
        get() = if (preferences.contains(KEYWORDS_KEY)) {
            preferences.getStringSet(KEYWORDS_KEY, null) ?: mutableSetOf<String>()
        } else {
            mutableSetOf<String>()
        }
        set(newKeywords) {
            val editor = preferences.edit()
            editor.putStringSet(KEYWORDS_KEY, newKeywords)
            // apply updates memory at once and writes to disk in the background.
            editor.apply()
        }

    fun setKeywordListener(listener: IKeywordsListener?) {
        keywordListener = listener
        keywordsListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEYWORDS_KEY) {
                val logCategory = AppLogger.LogCategory.STORAGE
                AppLogger.debug(logCategory, "didUpdateKeywords")
                // A null listener only logs; the keywords are read again from preferences for each
                // notification.
                keywordListener?.didUpdateKeywords(keywords) ?: run {
                    AppLogger.debug(logCategory, "mKeywordDelegate was null")
                }
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(keywordsListener)
    }

    companion object {
        private const val KEYWORDS_KEY = "apg_keywords"
    }
}
