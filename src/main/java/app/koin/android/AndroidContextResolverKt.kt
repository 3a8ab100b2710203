/*
 * Looks up the Context registered by androidContext() in the given scope, with no qualifier and no
 * parameters.
 */
package app.koin.android

import android.content.Context
import exception.MissingAndroidContextException
import scope.Scope

fun Scope.androidContext(): Context {
    try {
        return get(
            Context::class,
            null, null
        ) as Context
    } catch (e: Exception) {
        // Any failure, including a failed cast, is rethrown as MissingAndroidContextException
        // without the original exception attached.
        throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
