/*
 * Runs one of several deferred actions chosen by an integer kind, so a single Runnable class can
 * be posted in place of many. Inside run, target and argument are cast to the types that kind
 * expects. A mismatched pair throws ClassCastException only when run executes, not at
 * construction. Kind 0 schedules a follow-up task on the main looper, kinds 1 to 4 forward to
 * static helpers, and any kind outside 0 to 8 falls to the else branch.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import java.util.Random

class DispatchTask(val kind: Int, val target: Any, val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as ProfileInstallerInitializer
                // Posts the follow-up task on the main looper after 5 to 6 seconds.
                val handler = if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // nextInt(1000) yields 0 to 999, so with the 5000 added below the delay runs from
                // 5000 to 5999 ms; for example, 437 gives 5437.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextDispatchTask(argument as Context, 0), (delay + 5000).toLong())
            }
            1 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            2 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            3 -> `MultiInstanceInvalidationClient$callback$1`.a(target as MultiInstanceInvalidationClient, argument as Array<String>)
            4 -> TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            5 -> {
                val wrapper = target as app.utils.J_2
                val future = argument as M0.a_2
                // The future is cancelled with interruption only when wrapper.v.g holds a p0.a_2;
                // otherwise nothing happens.
                if (wrapper.v.g is p0.a_2) future.cancel(true)
            }
            6 -> {
                val scheduler = target as g0.d_2
                val token = argument as f0.v_2
                scheduler.b.t(token, 3)
            }
            7 -> {
                val listeners = target as List<*>
                val event = argument as l0.f
                // Each listener receives the same event.e value, in list order. An element that is
                // not a k0.b_2 throws partway through, after the earlier listeners have already
                // run.
                for (listener in listeners) (listener as k0.b_2).a(event.e)
            }
            8 -> {
                val content = target as o0.t_2
                val future = argument as p0.k_2
                // This is the inverse of kind 5: the future is completed through l with
                // content.j.a() unless content.g.g is a p0.a_2, in which case it is cancelled.
                if (content.g.g !is p0.a_2) future.l(content.j.a()) else future.cancel(true)
            }
            else -> {
                val worker = target as ConstraintTrackingWorker
                val future = argument as M0.a_2
                // Holding worker.l makes the read of worker.m and the update of worker.future a
                // single step for any thread that uses the same lock.
                synchronized(worker.l) {
                    if (worker.m) {
                        r0.a_2.a
                        worker.future.j(e0.o_2())
                    } else {
                        worker.future.l(future)
                    }
                }
            }
        }
    }
}
