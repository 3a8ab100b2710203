package app.oblenix

/**
 * Action that a bite's view model hands to its view: attach a player view, or go idle.
 */
interface ObleNixAction
