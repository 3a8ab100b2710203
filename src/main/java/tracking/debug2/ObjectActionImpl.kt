/*
 * Single stateless instance implementing ObjectAction, usable directly as an action value.
 */
package tracking.debug2

object ObjectActionImpl : ObjectAction
