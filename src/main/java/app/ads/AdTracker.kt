package app.ads

/** The ads SDK entry point under the name the tracking helpers (app.analytics3) use. */
typealias AdTracker = LorronoAds
