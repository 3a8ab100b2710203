package commenting

import actions.Action

/**
 * Marker type: an Action that declares it can be merged with others.
 */
interface Mergeable : Action
