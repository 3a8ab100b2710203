package com.lorvemex.android.sdk

/**
 * Marks the SDK classes and members that are reached at run time (from page scripts, by
 * serialization or by the startup framework), so that they keep their names and signatures.
 */
@Retention(AnnotationRetention.BINARY)
internal annotation class LorvemexAPIRuntime
