/*
 * Builds WelsaNixProvider from the AdChannelProvider and AdPageTypeProvider bindings.
 */
package app.di18

import app.ads2.AdChannelProvider
import app.ads2.AdPageTypeProvider
import app.welsanix.WelsaNixProvider

val WelsaNixProviderDefinition = factory {
    // The arguments are positional, so their order must match the constructor.
    WelsaNixProvider(get<AdChannelProvider>(), get<AdPageTypeProvider>())
}
