/*
 * Common base type for the one-off actions sent to the report dialog.
 */
package commenting.report

internal sealed class CommentReportViewModelAction
