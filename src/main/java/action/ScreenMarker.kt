/*
 * Empty marker interface; implementing it requires no members at all.
 */
package action

interface ScreenMarker
