/*
 * Stateless singleton action asking the holder to collapse the ad container.
 */
package app.showaction

object CollapseAction : AdWelcomeViewModelAction
