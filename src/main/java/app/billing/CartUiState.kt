package app.billing

/** What the signed-in employee may do, copied from their EmployeeData permissions. */
data class CartUiState(
    val canInsertOrders: Boolean,
    val canDeleteOrders: Boolean,
    val canManageProducts: Boolean,
    val canSeeCustomerInfo: Boolean,
    val canSeeOrdersCreatedByOthers: Boolean,
    val canManagePayments: Boolean,
    val canManageSteps: Boolean,
    val canEditOrders: Boolean,
    val canSendMessages: Boolean,
    val canSearchInData: Boolean,
    val canSeePayments: Boolean,
    val canSeeSteps: Boolean
)
