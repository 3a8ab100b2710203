package cz

import app.di12.createAdModule
import app.di11.createModule as commentsModule
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di2.newsModule as bitesModule
import app.di6.newsModule as startScreensModule
import app.di14.videoPlaylistUseCaseDefinition
import app.piano.di.pianoModule
import app.subscription.di.subscriptionCheckerModule
import di2.viewModelModule
import di.modules.ServiceModule as shareModule
import geolocation.di.geoLocationModule

/**
 * The modules that no other module loads: the ad SDK setup, the start screens (splash,
 * onboarding, version upgrade), the bites, the Piano composer and its initializer, the
 * subscription checks, the comments, the in-app browser view model, the video playlist use case, sharing and the
 * geolocation check.
 */
object CzModules {
    fun createModule(): Module = module {
        includes(createAdModule(), startScreensModule(), bitesModule(), pianoModule(), subscriptionCheckerModule(), viewModelModule(), videoPlaylistUseCaseDefinition, shareModule(), geoLocationModule(), commentsModule())
    }
}
