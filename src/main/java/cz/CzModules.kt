package cz

import app.di12.createAdModule
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di2.newsModule as bitesModule
import app.di6.newsModule as startScreensModule

/**
 * The modules that no other module loads: the ad SDK setup, the start screens (splash,
 * onboarding, version upgrade) and the bites.
 */
object CzModules {
    fun createModule(): Module = module {
        includes(createAdModule(), startScreensModule(), bitesModule())
    }
}
