/*
 * Forwards an employee update to UpdateEmployeeCallable, executed in a Room transaction through
 * CoroutinesRoom.execute, suspending until it completes.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.employee.EmployeeDao2
import app.employee.UpdateEmployeeCallable

internal class EmployeeUpdateTask(private val database: OrderViewModel, private val key: String, private val value: String, private val callback: String, private val flag: Boolean, private val isActive: Boolean, private val isVerified: Boolean, private val hasAccess: Boolean, private val teams: Boolean, private val areImagesLoaded: Boolean, private val isCheckedIn: Boolean) {
    suspend fun run() {
        val dao = database.database.myEmployeeDao() as EmployeeDao2
        // The argument order differs from the constructor: value and callback lead, the seven
        // flags follow, and key goes last, so keep it in step with UpdateEmployeeCallable's
        // parameters.
        CoroutinesRoom.execute(dao.database, true, UpdateEmployeeCallable(dao, value, callback, flag, isActive, isVerified, hasAccess, teams, areImagesLoaded, isCheckedIn, key))
    }
}
