/*
 * A singleton SearchHeaderViewModelAction case that carries no payload.
 */
package search3

object SearchCloseEvent : SearchHeaderViewModelAction
