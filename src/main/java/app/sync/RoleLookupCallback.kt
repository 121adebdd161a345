/*
 * Handles the result of looking up the admin role on the Parse server. If the lookup succeeded and
 * a user is given, it queries that role's "users" relation for the user and passes the result to
 * ParseSyncCallback with kind 9. If the lookup failed, it creates and saves a new role named
 * adminRoleName, reporting through SyncSaveCallback. Either way, it then queries "_Role" for the
 * employee role by name, with ParseSyncCallback kind 10.
 */
package app.sync

import app.viewmodel.OrderViewModel
import com.parse.GetCallback
import com.parse.ParseACL
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseRole
import com.parse.ParseUser

internal class RoleLookupCallback(
    private val user: ParseUser?,
    private val adminRoleName: String,
    private val employeeRoleName: String,
    private val viewModel: OrderViewModel
) : GetCallback<ParseObject?> {

    override fun done(role: ParseObject?, exception: ParseException?) {
        val adminRole = role as ParseRole?

        if (exception == null) {
            if (user != null) {
                val relation = adminRole!!.getRelation<ParseObject>("users")
                val query = relation.query
                query.whereEqualTo("objectId", user.objectId)

                query.getFirstInBackground(ParseSyncCallback(9, adminRole, user, viewModel))
            }
        } else {
            // Admin role query failed — create a new admin role
            val roleACL = ParseACL()

            // With a user, only the current user may read or write the new role; without one,
            // anyone may read it and nobody may write it.
            if (user != null) {
                roleACL.setReadAccess(ParseUser.getCurrentUser(), true)
                roleACL.setWriteAccess(ParseUser.getCurrentUser(), true)
            } else {
                roleACL.setPublicReadAccess(true)
                roleACL.setPublicWriteAccess(false)
            }

            val newAdminRole = ParseRole(adminRoleName, roleACL)
            if (user != null) {
                newAdminRole.users.add(user)
            }

            newAdminRole.saveInBackground(SyncSaveCallback(viewModel, exception, 9))
        }

        // Always check for employee role
        val employeeQuery = com.parse.ParseQuery.getQuery<ParseObject>("_Role")
        employeeQuery.whereEqualTo("name", employeeRoleName)
        // This query runs after either branch, and both calls are in the background, so the order
        // in which their callbacks fire is not fixed.
        employeeQuery.getFirstInBackground(ParseSyncCallback(10, user, employeeRoleName, viewModel))
    }
}
