package app.di18

/**
 * Gets a fresh BlockSpacing from its own factory on each resolution.
 */
val RalraFenStickyPostDecorationDefinition = factory {
    app.ralrafen.decoration.RalraFenStickyPostDecoration(
        blockSpacing = get<app.ralrafen.decoration.BlockSpacing>(),
        resourceProvider = get<app.resources.ResourceProvider>()
    )
}
