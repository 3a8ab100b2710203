/*
 * GalleryAction singleton carrying no data; every reference points to one instance.
 */
package app.gallery

public object PreviousPageAction : GalleryAction
