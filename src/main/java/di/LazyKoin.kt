package di

import org.koin.java.KoinJavaComponent

/**
 * Looks the instance of [clazz] up in Koin on first access rather than when the owner is built.
 */
fun <T : Any> lazyKoin(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
