/*
 * Posts a DispatchTask for each token to the holder's Handler with a 90-minute delay and keeps it
 * in a lock-guarded map, so cancel can find and withdraw that same Runnable.
 */
package app.scheduler

import android.os.Handler
import app.dispatch.DispatchHolder
import app.dispatch2.DispatchTask
import app.utils.CustomerListItem
import app.work.WorkExecutor
import java.util.concurrent.TimeUnit

class TokenScheduler(
    private val runnableScheduler: DispatchHolder,
    private val config: WorkExecutor,
) {
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(90)
    private val lock = Any()
    /**
     * Keyed by token; scheduling the same token again overwrites its stored entry.
     */
    private val pending = LinkedHashMap<CustomerListItem, Runnable>()

    fun schedule(token: CustomerListItem) {
        val task = DispatchTask(6, this, token)

        synchronized(lock) {
            pending[token] = task
        }

        (runnableScheduler.handler as Handler).postDelayed(task, timeoutMillis)
    }

    fun cancel(token: CustomerListItem) {
        val task = synchronized(lock) {
            pending.remove(token)
        }

        if (task != null) {
            (runnableScheduler.handler as Handler).removeCallbacks(task)
        }
    }
}
