/*
 * Builds one EmployeeData record from the constructor arguments and hands it to InsertUpdateTask,
 * which runs inside a Room transaction on the employee DAO.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.customer.InsertUpdateTask
import app.employee.EmployeeData
import app.employee.EmployeeDao2
import java.util.UUID

internal class EmployeeInsertTask(private val workspaceId: String, private val customerId: String, private val subscriptionStatus: String, private val _completed: Boolean, private val imagesStoredOnDisc: Boolean, private val isTeamMember: Boolean, private val hasFullSubscription: Boolean, private val isResellerCustomer: Boolean, private val teams: Boolean, private val areImagesLoaded: Boolean, private val isCheckedIn: Boolean, private val hasAccess: Boolean, private val isEditable: Boolean, private val isActive: Boolean, private val authorizationStatus: Boolean, private val database: OrderViewModel) {
    suspend fun run() {
        // A new random UUID is generated on every run, so each call produces a record with a
        // distinct id; the fifth argument is fixed at 0L and the next two at false, and the
        // constructor's values follow in their declared order.
        val tmp = EmployeeData(UUID.randomUUID().toString(), workspaceId, customerId, subscriptionStatus, 0L, false, false, _completed, imagesStoredOnDisc, isTeamMember, hasFullSubscription, isResellerCustomer, teams, areImagesLoaded, isCheckedIn, hasAccess, isEditable, isActive, authorizationStatus)
        // The cast throws ClassCastException if myEmployeeDao returns another implementation.
        val dao = database.database.myEmployeeDao() as EmployeeDao2
        // The true argument makes Room run InsertUpdateTask, with selector 2, inside a
        // transaction.
        CoroutinesRoom.execute(dao.database, true, InsertUpdateTask(2, dao, tmp))
    }
}
