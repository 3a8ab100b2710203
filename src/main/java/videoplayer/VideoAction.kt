/*
 * Declares the play and pause commands as singleton VideoAction objects.
 */
package videoplayer

 interface VideoAction {
    public object PlayAction:VideoAction
    public object PauseAction:VideoAction
}
