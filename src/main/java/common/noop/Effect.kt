package common.noop

/**
 * An effect a presenter emits for its view to carry out.
 */
interface Effect
