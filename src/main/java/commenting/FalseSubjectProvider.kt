package commenting

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Returns a new BehaviorSubject starting at false on every call, never a cached instance.
 */
private object FalseSubjectProvider : () -> BehaviorSubject<Boolean> by { BehaviorSubject.createDefault(false) }
