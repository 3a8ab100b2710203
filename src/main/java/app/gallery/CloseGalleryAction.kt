/*
 * Stateless GalleryAction singleton; being an object, every reference is the same instance.
 */
package app.gallery

public object CloseGalleryAction : GalleryAction
