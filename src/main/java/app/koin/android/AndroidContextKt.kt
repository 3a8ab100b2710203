package app.koin.android

import android.app.Application
import android.content.Context
import androidx.appcompat.widget.l_2
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module
import org.koin.core.logger.Level
import org.koin.core.module.addDefinition

/**
 * Registers the given Context as a single definition in the root scope so later lookups of Context
 * resolve to it; returns this for chaining.
 */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    if (koin.logger.isAt(Level.INFO)) {
        koin.logger.info("[init] declare Android Context")
    }
    // An Application gets one definition bound under both Context and Application; any other
    // Context is bound under Context only.
    if (androidContext is Application) {
        koin.loadModules(
            listOf(module {
                val beanDefinition = BeanDefinition(
                    rootScope,
                    Context::class,
                    null,
                    definition = { _, _ -> androidContext },
                    kind = Kind.Single,
                    secondaryTypes = emptyList(),
                    options = makeOptions(false, false)
                )
                // Binds the same definition for the Application class as well, so both types share
                // one instance.
                l_2.o(
                    this,
                    beanDefinition,
                    Application::class.java,
                    beanDefinition
                )
            })
        )
    } else {
        koin.loadModules(
            listOf(module {
                addDefinition(
                    definitions,
                    BeanDefinition(
                        rootScope,
                        Context::class,
                        null,
                        definition = { _, _ -> androidContext },
                        kind = Kind.Single,
                        secondaryTypes = emptyList(),
                        options = makeOptions(false, false)
                    )
                )
            })
        )
    }
    return this
}
