package app.singletons

/**
 * An event of the ad controls (ad tapped, skipped or completed); each is a stateless singleton
 * that receivers tell apart by identity.
 */
interface AdEvent
