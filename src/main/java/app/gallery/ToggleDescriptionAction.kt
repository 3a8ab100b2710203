/*
 * Object implementing GalleryAction without state, so a single instance serves every use.
 */
package app.gallery

public object ToggleDescriptionAction : GalleryAction
