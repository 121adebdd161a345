package testsupport

import android.os.Looper
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * Runs what is left queued on the main looper once a test and its compose rule have ended.
 * Robolectric drops that queue between tests, and Compose's main-thread dispatcher posts there only
 * once until the post has run: a dropped post stalls that dispatcher, and with it the snapshot
 * notifications that background writes wait for, in every later test of the JVM (compose then never
 * gets idle). Declared with a lower order than the compose rule, so it runs after the activity has
 * closed.
 */
class MainLooperDrain : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            var passed = false
            try {
                base.evaluate()
                passed = true
            } finally {
                // After a failure, the test's own error is the one reported.
                try {
                    shadowOf(Looper.getMainLooper()).idle()
                } catch (e: Throwable) {
                    if (passed) throw e
                }
            }
        }
    }
}
