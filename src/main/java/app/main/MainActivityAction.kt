package app.main

import com.welralix.oms.MainActivity

/**
 * An action on the activity, chosen by [kind]. Kind 2, which the Settings screen gets, recreates
 * the activity so that a changed language, calendar or theme applies.
 */
class MainActivityAction(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> activity.recreate()
        }
    }
}
