package commenting

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Each invocation builds a new BehaviorSubject seeded with false, so callers never share state.
 */
private object FalseSubjectFactory : () -> BehaviorSubject<Boolean> by { BehaviorSubject.createDefault(false) }
