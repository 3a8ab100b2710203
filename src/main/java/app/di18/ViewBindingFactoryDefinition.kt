/*
 * Builds NonRecyclableWidgetViewHolderFactory with no arguments, so it needs nothing else from the
 * container.
 */
package app.di18

val ViewBindingFactoryDefinition = factory<app.ui.binding.NonRecyclableWidgetViewHolderFactory> {
    app.ui.binding.NonRecyclableWidgetViewHolderFactory()
}
