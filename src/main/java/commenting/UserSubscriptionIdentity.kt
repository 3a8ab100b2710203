/*
 * Returns the subscription flag unchanged, giving a Boolean-to-Boolean function value that passes
 * its input through.
 */
package commenting

internal object UserSubscriptionIdentity : (Boolean) -> Boolean {
  override fun invoke(hasUserSubscription: Boolean): Boolean {
    return hasUserSubscription
  }
}
