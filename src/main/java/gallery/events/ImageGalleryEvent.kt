/*
 * Sealed root for image gallery widget events; implementers must share this package and module.
 */
package gallery.events

import app.widget4.WidgetEvent

sealed interface ImageGalleryEvent : WidgetEvent
