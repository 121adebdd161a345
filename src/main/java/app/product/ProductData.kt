/*
 * Product catalogue record with price, unit and group, plus sync bookkeeping fields.
 */
package app.product

import java.util.UUID

/**
 * The id default draws a new random UUID per instance; copy() keeps the existing id.
 */
data class ProductData (val id: String = UUID.randomUUID().toString(),
                        val storeId: String,
                        val price: String,
                        val name: String,
                        val unit: String,
                        val group: String,
                        val isActive: Boolean = true,
                        val timestamp: Long = 0,
                        val deleted: Boolean = false,
                        val synced: Boolean = false)
