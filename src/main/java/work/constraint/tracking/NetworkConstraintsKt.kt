/*
 * Extension helpers that complete a worker's SettableFuture with a fixed result. matchesNotRoaming
 * sets failure and matchesMetered sets retry. Each returns the Boolean from set. getTag exposes a
 * WorkManager log tag.
 */
package work.constraint.tracking

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/**
 * tagWithPrefix adds WorkManager's shared log prefix to the given name.
 */
private val TAG = androidx.work.Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Completes the future with a failure result.
 */
private fun SettableFuture<ListenableWorker.Result>.matchesNotRoamingNetwork(): Boolean {
    val network = ListenableWorker.Result.failure()
    return set(network)
}

/**
 * Completes the future with a retry result.
 */
private fun SettableFuture<ListenableWorker.Result>.matchesMeteredNetwork(): Boolean {
    val network = ListenableWorker.Result.retry()
    return set(network)
}

/**
 * Public entry point that only delegates to the private helper that sets failure.
 */
public fun SettableFuture<ListenableWorker.Result>.matchesNotRoaming(): Boolean {
    return matchesNotRoamingNetwork()
}

/**
 * Public entry point that only delegates to the private helper that sets retry.
 */
public fun SettableFuture<ListenableWorker.Result>.matchesMetered(): Boolean {
    return matchesMeteredNetwork()
}

public fun getTag(): String {
    return TAG
}
