/*
 * Wraps a source so that cancelling a coroutine continuation interrupts the thread that built the
 * wrapper, but never in the middle of a delegated read. An AtomicInteger state machine is shared
 * by the reading side (read, complete) and the cancelling side (cancel, reached through
 * invokeOnCancellation). Each read marks the state uninterruptible for its duration; a cancel
 * arriving then is parked as pending and delivered when the read ends. complete() ends the cycle
 * and clears a delivered interrupt flag; calling complete during a read or twice, or reading after
 * it, throws.
 */
package coil.request2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation
import kotlin.PublishedApi
import app.bytes.c0_2
import app.bytes.e_2
import app.bytes.k_2

// States of the reading thread.
private const val STATE_INTERRUPTIBLE = 0
private const val STATE_UNINTERRUPTIBLE = 1
private const val STATE_COMPLETE = 2
/**
 * A cancel arrived during a read; the interrupt is delivered when the read leaves its
 * uninterruptible section.
 */
private const val STATE_INTERRUPT_PENDING = 3
/**
 * Transient while thread.interrupt() runs; setInterruptible and complete spin until it becomes
 * INTERRUPTED.
 */
private const val STATE_INTERRUPTING = 4
private const val STATE_INTERRUPTED = 5

/**
 * Forwards reads to a delegate and interrupts the thread that created it once the continuation is cancelled.
 */
@PublishedApi
internal class InterruptibleSource(
    continuation: CancellableContinuation<*>,
    delegate: c0_2,
) : k_2(delegate), (Throwable?) -> Unit {

    private val thread = Thread.currentThread()
    private val state = AtomicInteger(STATE_UNINTERRUPTIBLE)

    /**
     * If the continuation is already cancelled, registering the handler runs cancel at once while
     * the state is still uninterruptible, leaving it pending; the loop then keeps that state
     * rather than overwriting it.
     */
    init {
        // Get notified when the continuation is cancelled.
        continuation.invokeOnCancellation(this@InterruptibleSource)

        // This early, only two outcomes are legal: the state becomes interruptible, or a cancel has
        // already been recorded.
        while (true) {
            when (val state = state.get()) {
                STATE_UNINTERRUPTIBLE -> if (this.state.compareAndSet(state, STATE_INTERRUPTIBLE)) break
                STATE_INTERRUPT_PENDING, STATE_INTERRUPTING, STATE_INTERRUPTED -> break
                else -> throw IllegalStateException("Illegal state: $state")
            }
        }
    }

    private fun setInterruptible(interruptible: Boolean) {
        while (true) {
            fun throwIllegalState(state: Int): Nothing = throw IllegalStateException("Illegal state: $state")

            when (val state = state.get()) {
                STATE_INTERRUPTIBLE, STATE_UNINTERRUPTIBLE -> if (this.state.compareAndSet(
                        state,
                        if (interruptible) STATE_INTERRUPTIBLE else STATE_UNINTERRUPTIBLE
                    )
                ) break
                STATE_INTERRUPT_PENDING -> if (this.state.compareAndSet(state, STATE_INTERRUPTING)) {
                    thread.interrupt()
                    this.state.set(STATE_INTERRUPTED)
                    break
                }
                STATE_INTERRUPTING -> {
                    // Wait until the interrupt has been delivered.
                }
                STATE_INTERRUPTED -> {
                    // Clears the calling thread's interrupt status; the state stays INTERRUPTED.
                    Thread.interrupted()
                    break
                }
                else -> throwIllegalState(state)
            }
        }
    }

    fun complete() {
        while (true) {
            fun throwIllegalState(state: Int): Nothing = throw IllegalStateException("Illegal state: $state")

            when (val state = state.get()) {
                // Completing while an interrupt is pending drops it, so the thread is never
                // interrupted.
                STATE_INTERRUPTIBLE, STATE_INTERRUPT_PENDING -> if (this.state.compareAndSet(state, STATE_COMPLETE)) break
                STATE_INTERRUPTING -> {
                    // Wait until the interrupt has been delivered.
                }
                STATE_INTERRUPTED -> {
                    Thread.interrupted()
                    break
                }
                else -> throwIllegalState(state)
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }

    fun cancel(cause: Throwable?) {
        while (true) {
            fun throwIllegalState(state: Int): Nothing = throw IllegalStateException("Illegal state: $state")

            when (val state = state.get()) {
                // Outside a read the thread is interrupted at once.
                STATE_INTERRUPTIBLE -> if (this.state.compareAndSet(state, STATE_INTERRUPTING)) {
                    thread.interrupt()
                    this.state.set(STATE_INTERRUPTED)
                    break
                }
                STATE_UNINTERRUPTIBLE -> if (this.state.compareAndSet(state, STATE_INTERRUPT_PENDING)) break
                // Repeated or late cancels do nothing, including any after complete().
                STATE_COMPLETE, STATE_INTERRUPT_PENDING, STATE_INTERRUPTING, STATE_INTERRUPTED -> break
                else -> throwIllegalState(state)
            }
        }
    }

    override fun read(sink: e_2, byteCount: Long): Long {
        try {
            // A cancel during super.read is held as pending; the finally call delivers it, so the
            // interrupt lands only after the read returns or throws.
            setInterruptible(false)
            return super.read(sink, byteCount)
        } finally {
            setInterruptible(true)
        }
    }
}
