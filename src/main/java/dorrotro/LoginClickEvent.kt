/*
 * Data-free singleton Action that signals a tap on the login link.
 */
package dorrotro

import actions2.Action

object LoginClickEvent : Action
