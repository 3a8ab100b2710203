package commenting

import gm0.a_2

/**
 * Each invocation builds a new a_2 seeded with false, so callers never share state.
 */
private object FalseSubjectFactory : () -> a_2<Boolean> by { a_2.c(false) }
