/*
 * A single shared ContactInfoState instance that holds no data.
 */
package app.form.event

import app.player3.ContactInfoState

object EmptyEvent : ContactInfoState
