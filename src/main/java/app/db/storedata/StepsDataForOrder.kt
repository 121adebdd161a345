/*
 * Holds one step recorded against one order of a store, with its rank, the admin who handled it,
 * and its done, shared and synced flags, plus a constructor that fills the bookkeeping fields for
 * a new step.
 */
package app.db.storedata

import java.util.UUID

/**
 * Each secondary-constructor call draws a fresh UUID id, so two steps built from equal arguments
 * still compare unequal, and both start with timestamp 0 and synced false.
 */
data class StepsDataForOrder(
    val id: String,
    val storeId: String,
    val orderId: String,
    val rank: Int,
    val name: String,
    val message: String,
    val date: String,
    val admin: String,
    val done: Boolean,
    val timestamp: Long,
    val synced: Boolean,
    val shared: Boolean,
    val adminName: String
) {

    // Secondary constructor so call sites don't need to pass id/timestamp/synced/adminName.
    constructor(
        storeId: String,
        orderId: String,
        rank: Int,
        name: String,
        message: String,
        date: String,
        admin: String,
        done: Boolean,
        shared: Boolean
    ) : this(
        id = UUID.randomUUID().toString(),
        storeId = storeId,
        orderId = orderId,
        rank = rank,
        name = name,
        message = message,
        date = date,
        admin = admin,
        done = done,
        timestamp = 0L,
        synced = false,
        shared = shared,
        adminName = ""
    )
}
