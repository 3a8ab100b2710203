/*
 * Writes a keyword set only when it differs from the stored one, with order ignored.
 */
package app.settings3

import android.content.Context

class KeywordStore(context: Context) {
    private val store = KeywordPreferences(context)

    fun updateKeywords(keywords: Set<String>) {
        if (store.keywords != keywords) {
            store.keywords = keywords
        }
    }
}
