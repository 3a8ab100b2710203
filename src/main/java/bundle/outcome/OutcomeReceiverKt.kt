package bundle.outcome

import android.os.OutcomeReceiver
import androidx.media3.exoplayer.analytics.e1_2
import kotlin.coroutines.Continuation

/**
 * Each call creates a new receiver that resumes this continuation at most once.
 */
public fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    e1_2.g(ContinuationOutcomeReceiver(this))
