/*
 * Builds ScreenResultMapper with no arguments, so it needs nothing else from the container.
 */
package app.di18

import app.screen.mapping.ScreenResultMapper

val ScreenResultMapperDefinition = factory<ScreenResultMapper> { ScreenResultMapper() }
