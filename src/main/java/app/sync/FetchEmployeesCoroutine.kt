/*
 * Runs a Parse query and maps each returned object to an EmployeeData marked as synced, copying
 * its permission flags one by one. A failed query gives an empty list instead of throwing.
 */
package app.sync

import app.employee.EmployeeData
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Locale

suspend fun fetchEmployeesCoroutine(query: ParseQuery<ParseObject>): ArrayList<EmployeeData> {
    val list: Iterable<ParseObject> = try {
        query.find()
    } catch (e: Exception) {
        // Any exception from find ends up here, so a failed query looks the same as a store with
        // no employees.
        emptyList()
    }
    val list2: ArrayList<EmployeeData> = ArrayList(if (list is Collection<*>) list.size else 10)
    val iterator2 = list.iterator()
    while (iterator2.hasNext()) {
        val item: ParseObject = iterator2.next()
        // name is lowercased with Locale.ROOT, so "Ana" becomes "ana" on every device locale. A
        // missing string becomes the text "null", and a missing permission flag reads as false.
        val element = EmployeeData("${item.getString("employeeId")}",
            "${item.getString("storeId")}",
            "${item.getString("name")}".lowercase(Locale.ROOT),
            "${item.getString("nameOfEmployee")}",
            item.getLong("timestamp"),
            item.getBoolean("deleted"),
            true,
            item.getBoolean("canInsertOrders"),
            item.getBoolean("canDeleteOrders"),
            item.getBoolean("canManageProducts"),
            item.getBoolean("canSeeOrdersCreatedByOthers"),
            item.getBoolean("canSeeCustomerInfo"),
            item.getBoolean("canManagePayments"),
            item.getBoolean("canSeePayments"),
            item.getBoolean("canSeeSteps"),
            item.getBoolean("canManageSteps"),
            item.getBoolean("canEditOrders"),
            item.getBoolean("canSendMessages"),
            item.getBoolean("canSearchInData"))
        list2.add(element)
    }
    return list2
}
