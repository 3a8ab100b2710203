/*
 * Declares a marker type, an Action subtype that adds no members.
 */
package commenting

import actions2.Action

interface Mergeable : Action
