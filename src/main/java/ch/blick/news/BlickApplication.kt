/*
 * Sets up the application process at start: starts Koin with the app's module list, gives non-main
 * processes their own WebView data directory, then starts session tracking, consent and cast, and
 * registers a consent receiver for the consent-updated broadcast. Each of these objects comes from
 * Koin, so dependency injection must start before any other step in onCreate.
 */
package ch.blick.news

import android.app.Application
import android.content.IntentFilter
import android.webkit.WebView
import org.koin.android.ext.koin.androidContext
import consent2.ConsentBroadcastReceiver
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import di.player.PlayerModuleProvider
import app.startup.AppInitializer
import app.sync.SyncManager

class BlickApplication : Application() {

    // Sub Components and Modules
    private val sessionTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppInitializer>()
    }

    private val consentManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SyncManager>()
    }

    override fun onCreate() {
        super.onCreate()

        startDependencyInjection()
        // Important for applications that allow multiple processes per package.
        setWebViewDataDirectorySuffix()
        startSessionTracking()
        initConsent()
        get<cast.CastInitializer>().initialize()
        val consentBroadcastReceiver: ConsentBroadcastReceiver = get()
        registerReceiver(
            consentBroadcastReceiver,
            IntentFilter("OTConsentUpdated"),
            4
        )
    }

    private fun initConsent() {
        consentManager.start()
    }

    private fun startSessionTracking() {
        sessionTracker.initialize()
    }

    /**
     * Important for applications that allow multiple processes per package.
     */
    private fun setWebViewDataDirectorySuffix() {
        // The main process is named exactly packageName, so only secondary processes, e.g. one
        // named packageName plus ":remote", get a suffix and a separate WebView data directory;
        // Android requires this call before any WebView is created in the process, which is why
        // onCreate runs it early.
        val processName = Application.getProcessName()

        if (processName != packageName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }

    private fun startDependencyInjection() {
        startKoin {
            androidContext(this@BlickApplication)
            modules(
                app.di14.AppModule.createModule(),
                app.di17.AppModules.appModule(),
                app.di16.appModule(),
                app.di9.createAppModule(),
                PlayerModuleProvider.createModule(),
                app.di19.createModule(),
                app.di20.appModule(),
                app.injection.createModule(),
                app.di3.createModule(),
                app.di15.pushModule(),
                talvinor.SearchModule.createModule(),
                di5.cacheModule(),
                app.di18.AppModule.createModule(),
                news.container.di.newsModule(),
                app.di13.AppModule,
                debugview.debugViewModule()
            )
        }
    }
}
