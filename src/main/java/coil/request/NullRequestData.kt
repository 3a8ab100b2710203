/*
 * A singleton marker object whose only behavior is a fixed toString text.
 */
package coil.request

object NullRequestData {
    override fun toString() = "tv.melsadex.coil.request.NullRequestData"
}
