/*
 * Single callback, fired after a waterfall fallback request unless the waterfall ended.
 */
package ads.banner

interface AdControllerListener {
    fun onAdRequestFinished()
}
