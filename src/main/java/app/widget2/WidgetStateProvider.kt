/*
 * Contract for any type that exposes a read-only state of type CommentReactionsModelParser.
 */
package app.widget2

interface WidgetStateProvider {
    val state: CommentReactionsModelParser
}
