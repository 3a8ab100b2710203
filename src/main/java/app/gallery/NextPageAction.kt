/*
 * Field-less GalleryAction object; all uses share one instance, so equality is identity.
 */
package app.gallery

public object NextPageAction : GalleryAction
