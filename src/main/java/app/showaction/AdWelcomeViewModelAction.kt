/*
 * Marker type shared by every action the welcome ad view model emits.
 */
package app.showaction

interface AdWelcomeViewModelAction
