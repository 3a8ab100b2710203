package app.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * Shared default: a fresh empty list for any context.
 */
private val EmptyMigrations = {
        _: Context ->
    listOf<g1.d_2<j1.d_2>>()
}

/**
 * Each returned delegate caches its own instance, so two delegates with one name give two
 * instances over one file.
 */
fun preferencesDataStore(
    name: String,
    corruptionHandler: h1.b_2<j1.d_2>? = null,
    produceMigrations: (Context) -> List<g1.d_2<j1.d_2>> = EmptyMigrations,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, g1.f_2<j1.d_2>> = PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
