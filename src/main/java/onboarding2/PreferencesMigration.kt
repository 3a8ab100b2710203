/*
 * Runs four preference migration steps inside one deferred Completable in a fixed order. The
 * UserSessionStore step runs first, followed by flag setters A, B and C.
 */
package onboarding2

import app.onboarding5.OnboardingFlagSetterA
import app.onboarding5.OnboardingFlagSetterB
import app.onboarding5.OnboardingFlagSetterC
import app.onboarding5.UserSessionStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable

class UnifyingPreferences(
    private val removePianoTokenValueFromPreferenceUseCase: OnboardingFlagSetterA,
    private val removeSkeletonValueFromPreferenceUseCase: OnboardingFlagSetterB,
    private val removeWeatherValueFromPreferenceUseCase: OnboardingFlagSetterC,
    private val renameStoredSharedPreferencePropertiesUseCase: UserSessionStore,
) {
    /**
     * The steps run only when subscribed, and every new subscription runs them all again.
     */
    fun migrateCompletable(): Completable = CompletableFromCallable { migrate() }

    /**
     * This method here includes 4 migration steps.
     */
    private fun migrate() {
        // If a step throws, the later steps are skipped and the Completable ends with that error,
        // while the earlier steps have already taken effect.
        renameStoredSharedPreferencePropertiesUseCase.persistState()
        removePianoTokenValueFromPreferenceUseCase.markCompleted()
        removeSkeletonValueFromPreferenceUseCase.markCompleted()
        removeWeatherValueFromPreferenceUseCase.markCompleted()
    }

}
