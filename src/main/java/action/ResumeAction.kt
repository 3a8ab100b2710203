/*
 * A singleton ScreenMarker that carries no data and is known only by its identity.
 */
package action

object ResumeAction : ScreenMarker
