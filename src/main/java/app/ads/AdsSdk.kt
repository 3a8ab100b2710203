package app.ads

/** The ads SDK entry point under the name its app-side callers use. */
typealias AdsSdk = LorronoAds
