/*
 * Provides one memberless Action object that all users share as a single instance.
 */
package common

import actions2.Action

object SharedInstance : Action
