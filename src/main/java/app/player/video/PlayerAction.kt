/*
 * Marker type for commands the presenter sends to the player view.
 */
package app.player.video

interface PlayerAction
