/*
 * A single shared instance of GraphicsViewModelAction that declares no members of its own.
 */
package consent

object DefaultProvider : GraphicsViewModelAction
