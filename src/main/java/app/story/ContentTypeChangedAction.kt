/*
 * Action emitted first on every content-type selection, even an unchanged one.
 */
package app.story

object ContentTypeChangedAction : StoryAction()
