package app.preferences

import android.content.Context
import jm0.b1_2
import jm0.l0_2
import jm0.m0_2
import jm0.t2_2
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
    scope: l0_2 = m0_2.a(b1_2.b() + t2_2.b()),
): ReadOnlyProperty<Context, g1.f_2<j1.d_2>> = PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
