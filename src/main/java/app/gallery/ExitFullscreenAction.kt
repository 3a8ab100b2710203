/*
 * GalleryAction without fields; as an object it has exactly one shared instance.
 */
package app.gallery

public object ExitFullscreenAction : GalleryAction
