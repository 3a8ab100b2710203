/*
 * Builds BlockSpacing, taking its ResourceProvider from the container.
 */
package app.di18

val BlockSpacingDefinition = factory {
    app.ralrafen.decoration.BlockSpacing(resourcesProvider = get<app.resources.ResourceProvider>())
}
