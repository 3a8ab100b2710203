/*
 * Builds EmbedUrlProvider from the AppComponents and LocalePathFilter bindings, which become its
 * configuration and path normalizer.
 */
package app.di18

import app.hero.EmbedUrlProvider
import app.text.LocalePathFilter
import app.ui.nav.AppComponents

val EmbedUrlProviderDefinition = factory {
    EmbedUrlProvider(
        configuration = get<AppComponents>(),
        pathNormalizer = get<LocalePathFilter>()
    )
}
