package actions2

/**
 * Marker interface with no members; each implementation carries its own data.
 */
interface Action
