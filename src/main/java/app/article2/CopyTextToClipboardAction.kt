/*
 * Action carrying a label and a text; data-class equality and hashing compare both strings.
 */
package app.article2

data class CopyTextToClipboardAction(
        val label: String,
        val text: String
) : ArticleAction()
