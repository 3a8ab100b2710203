/*
 * Preview error event carrying two integer codes, with value equality from the data class.
 */
package app.preview.event

data class VideoPreviewErrorEvent(val errorType: Int, val extraCode: Int) : PreviewEvent
