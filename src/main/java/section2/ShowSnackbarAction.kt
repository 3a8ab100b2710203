/*
 * SectionAction that carries one message string and, like any data class, is compared by value.
 */
package section2

data class ShowSnackbarAction(val message: String) : SectionAction
