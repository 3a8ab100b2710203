/*
 * Marker type for the one-off commands ImageSingleViewModel emits on its action stream.
 */
package app.imagesingle

interface Action
