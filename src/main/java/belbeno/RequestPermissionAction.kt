/*
 * Action that tells the fragment to request fine location permission.
 */
package belbeno

object RequestPermissionAction : ViewModelAction
