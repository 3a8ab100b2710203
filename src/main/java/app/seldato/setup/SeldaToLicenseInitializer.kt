/*
 * Saves the app name from AppConfig into private shared preferences as the player license. When
 * the config's dark mode flag is set, it also adds a ChapterUpdateObserver from Koin to the
 * process lifecycle.
 */
package app.seldato.setup

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import app.chapters2.ChapterUpdateObserver
import app.di.koin.KoinServiceLocator
import app.di13.AppConfig

class SeldaToLicenseInitializer(private val seldaToRequiredDependency: AppConfig, private val context: Context) {

    /**
     * Lazy, so Koin resolves the observer only when registration first runs.
     */
    private val licenseManagerLazy: Lazy<ChapterUpdateObserver> = KoinServiceLocator.inject(ChapterUpdateObserver::class.java)

    private val licenseManager: ChapterUpdateObserver
        get() = licenseManagerLazy.value

    private fun registerLifecycleObserver() {
        // The lifecycle registry ignores an observer it already holds, so repeated calls add it
        // once.
        ProcessLifecycleOwner.get().lifecycle.addObserver(licenseManager)
    }

    fun storeLicense() {
        // Persist the player license so the player can read it from its preferences
        val jwLicense = seldaToRequiredDependency.appName
        // A null or empty name skips the write and keeps any value stored before.
        if (!TextUtils.isEmpty(jwLicense)) {
            // apply writes to disk in the background, and readers of the same preferences see the
            // new value at once.
            context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE).edit()
                .putString("jw-license", jwLicense)
                .apply()
        }
        if(seldaToRequiredDependency.isDarkMode) {
            registerLifecycleObserver()
        }
    }
}
