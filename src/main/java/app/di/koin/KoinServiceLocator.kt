package app.di.koin

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

/**
 * Reaches the started Koin container from classes that Koin does not build (views, drawables,
 * fragments). Every lookup is lazy: nothing is resolved before the first read.
 */
object KoinServiceLocator {

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun rootScope(): Scope = KoinJavaComponent.getKoin().scopeRegistry.rootScope

    @JvmStatic
    @JvmOverloads
    fun <T : Any> inject(
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null
    ): Lazy<T> = KoinJavaComponent.inject(clazz, qualifier, parameters)

    @JvmStatic
    @JvmOverloads
    fun <T : Any> injectLazy(
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null
    ): Lazy<T> = inject(clazz, qualifier, parameters)

    inline fun <reified T : Any> injectLazy(
        qualifier: Qualifier? = null,
        noinline parameters: ParametersDefinition? = null
    ): Lazy<T> = inject(T::class.java, qualifier, parameters)
}

/**
 * Lazy lookup in the started Koin container, for classes that Koin does not build.
 */
fun <T : Any> injectLazy(
    clazz: Class<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<T> = KoinServiceLocator.inject(clazz, qualifier, parameters)

inline fun <reified T : Any> injectLazy(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = KoinServiceLocator.inject(T::class.java, qualifier, parameters)
