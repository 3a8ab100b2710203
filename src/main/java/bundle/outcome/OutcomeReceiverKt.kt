/*
 * Exposes a continuation as an OutcomeReceiver that resumes it once.
 */
package bundle.outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

public fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    ContinuationOutcomeReceiver(this)
