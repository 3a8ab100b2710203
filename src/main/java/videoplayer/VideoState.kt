/*
 * Declares video states as Marker subtypes; ReadyState is the only state declared here.
 */
package videoplayer

import app.ui.nav.Marker

 interface VideoState: Marker {
    public object ReadyState: VideoState
}
