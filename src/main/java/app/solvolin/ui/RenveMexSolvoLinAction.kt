/*
 * Sealed base for commands the view model pushes to its view.
 */
package app.solvolin.ui

sealed class RenveMexSolvoLinAction
