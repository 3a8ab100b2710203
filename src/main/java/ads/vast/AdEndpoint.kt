package ads.vast

/**
 * Which ad URL endpoint to build: regular VAST, SSAI, or VMAP.
 */
enum class AdEndpoint {
    /**
     * Resolves to the module's vastEndpoint and uses the same URL builder as the SSAI endpoint.
     */
    ENDPOINT_VAST_PARAM,
    ENDPOINT_SSAI_PARAM,
    /**
     * Uses its own builder and selects the module through formats instead of the placement.
     */
    ENDPOINT_VMAP_PARAM,
}
