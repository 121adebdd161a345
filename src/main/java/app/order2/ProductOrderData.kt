/*
 * Order line item record, one product with its store, order, price and quantity, plus sync
 * bookkeeping fields.
 */
package app.order2

import java.util.UUID

/**
 * Price and count are kept as strings; timestamp, deleted and synced default to 0, false and
 * false.
 */
data class ProductOrderData constructor(val id: String,
                                        val storeId: String,
                                        val orderId: String,
                                        val price: String,
                                        val count: String,
                                        val name: String,
                                        val unit: String,
                                        val group: String,
                                        val isActive: Boolean = true,
                                        val date: String = "",
                                        val admin: String = "",
                                        val timestamp: Long = 0,
                                        val deleted: Boolean = false,
                                        val synced: Boolean = false) {

    /**
     * Calls without an id resolve here and get a fresh random UUID; for example, seven positional
     * strings pick this constructor, eight pick the primary one.
     */
    constructor(storeId: String, orderId: String, price: String, count: String, name: String, unit: String, group: String,
                isActive: Boolean = true, date: String = "", admin: String = ""): this(id = UUID.randomUUID().toString(),
        storeId, orderId, price, count, name, unit, group, isActive, date, admin)
}
