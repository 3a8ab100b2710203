/*
 * Registers an Android Context as a singleton in a Koin application's root scope so later lookups
 * can resolve it. When the given context is an Application, one definition is indexed under both
 * Context and Application; otherwise it is indexed under Context alone. The function returns the
 * same KoinApplication, so it can be chained in a startup builder.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.koin.android

import org.koin.core.instance.SingleInstanceFactory
import app.koin.rootScopeQualifier
import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module
import org.koin.core.logger.Level

fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    // The level check means the message is only logged when the logger is at INFO.
    if (koin.logger.isAt(Level.INFO)) {
        koin.logger.info("[init] declare Android Context")
    }
    if (androidContext is Application) {
        koin.loadModules(
            listOf(module {
                val beanDefinition = BeanDefinition(
                    rootScopeQualifier,
                    Context::class,
                    null,
                    definition = { _ -> androidContext },
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                )
                // Application is added as a secondary type before the factory is created, so
                // indexSecondaryTypes maps Application lookups to the same single instance as
                // Context.
                SingleInstanceFactory(beanDefinition.apply { secondaryTypes += Application::class }).let {
                    indexPrimaryType(it)
                    indexSecondaryTypes(it)
                }
            })
        )
    } else {
        koin.loadModules(
            listOf(module {
                // A plain Context gets only the primary index, so a lookup for Application will
                // not find it.
                indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                        rootScopeQualifier,
                        Context::class,
                        null,
                        definition = { _ -> androidContext },
                        kind = Kind.Singleton,
                        secondaryTypes = emptyList(),
                    ))
                )
            })
        )
    }
    return this
}
