package app.fallback

/**
 * Marks an event or action that carries no data and asks for nothing to be done.
 */
interface NoOpContract
