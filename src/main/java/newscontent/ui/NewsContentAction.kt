/*
 * Sealed base of every action the presenter publishes through its actions observable.
 */
package newscontent.ui

sealed class NewsContentAction
