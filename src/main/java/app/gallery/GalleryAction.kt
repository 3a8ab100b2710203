/*
 * Sealed root for the actions, so when-expressions over its implementations can be exhaustive.
 */
package app.gallery

public sealed interface GalleryAction
