/*
 * Holds one employee record of a store: its identity, the store it belongs to, a timestamp,
 * deleted and synced flags, and a set of boolean permissions for orders, products, payments,
 * steps, messages and data search.
 */
package app.employee

/**
 * Being a data class, equality and copy work field by field, so changing one permission means
 * creating a new instance with copy.
 */
data class EmployeeData(
    val id: String,
    val storeId: String,            // המזהה של החנות שהעובד שייך אליה
    val name: String,
    val nameOfEmployee: String,
    val timestamp: Long,
    val deleted: Boolean,
    val synced: Boolean,
    val canInsertOrders: Boolean,
    val canDeleteOrders: Boolean,
    val canManageProducts: Boolean,
    val canSeeOrdersCreatedByOthers: Boolean,
    val canSeeCustomerInfo: Boolean,
    val canManagePayments: Boolean,
    val canSeePayments: Boolean,
    val canSeeSteps: Boolean,
    val canManageSteps: Boolean,
    val canEditOrders: Boolean,
    val canSendMessages: Boolean,
    val canSearchInData: Boolean
)
