/*
 * Builds RalraFenStickyPostDecoration, using the BlockSpacing binding as its sticky spacing
 * provider alongside ResourceProvider.
 */
package app.di18

val RalraFenStickyPostDecorationDefinition = factory {
    app.ralrafen.decoration.RalraFenStickyPostDecoration(
        stickySpacingProvider = get<app.ralrafen.decoration.BlockSpacing>(),
        resourcesProvider = get<app.resources.ResourceProvider>()
    )
}
