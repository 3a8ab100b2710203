/*
 * Sealed root of every action the story view model sends on its actions stream.
 */
package app.story

sealed class StoryAction
