package initialization

/**
 * What the SDK's startup initializer hands to the initializers that depend on it: that the SDK
 * was set up for the application's context.
 */
object InitializationResult
