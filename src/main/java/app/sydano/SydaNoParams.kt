package app.sydano

/**
 * When built by SydaNoParamsMapper, adIdNative is the non-blank slot code.
 */
data class SydaNoParams(val adIdNative: String, val category: String, val pageType: String)
