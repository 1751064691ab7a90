/*
 * Runs submitted commands in submission order, passing them to delegate one at a time. Each
 * command is wrapped in a QueuedRunnable that holds this executor and queued under lock. active
 * holds the command currently given to delegate. The queue moves on only when scheduleNext is
 * called, and execute calls it only when nothing is active.
 */
package androidx.room

import queue.QueuedRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs queued commands one after another on [delegate].
 */
class e0_2(@JvmField val delegate: Executor) : Executor {
    @JvmField
    val tasks = ArrayDeque<Runnable>()

    @JvmField
    var active: Runnable? = null

    @JvmField
    val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(QueuedRunnable(1, command, this))
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            // An empty queue sets active to null, so the next execute starts a new run.
            if (tasks.poll().also { active = it } != null) {
                delegate.execute(active)
            }
        }
    }
}
