package app.di18

/**
 * Stateless construction; a new factory per lookup.
 */
val ViewBindingFactoryDefinition = factory<app.ui.binding.ViewBindingFactory> {
    app.ui.binding.ViewBindingFactory()
}
