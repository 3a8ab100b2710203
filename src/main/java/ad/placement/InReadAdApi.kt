package ad.placement

/**
 * Define the public method available on an instance on [InReadAd]
 */

interface InReadAdApi
