package app.story

import java.io.File

/**
 * Emitted when the file a camera video is written to is ready; the screen starts the recording.
 */
data class VideoFileReadyAction(val file: File) : StoryAction()
