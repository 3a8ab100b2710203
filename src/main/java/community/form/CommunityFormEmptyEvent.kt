/*
 * Stateless singleton form event with no data, shared by every use.
 */
package community.form

import app.player3.FormEvent

object CommunityFormEmptyEvent : FormEvent
