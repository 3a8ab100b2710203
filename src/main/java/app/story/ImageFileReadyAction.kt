package app.story

import java.io.File

/**
 * Emitted when the file a camera photo is written to is ready; the screen starts the camera.
 */
data class ImageFileReadyAction(val file: File) : StoryAction()
