/*
 * Single-instance GalleryAction with no data, usable directly as a when branch.
 */
package app.gallery

public object OpenGalleryAction : GalleryAction
