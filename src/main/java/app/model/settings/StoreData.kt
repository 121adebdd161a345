/*
 * Holds one store's settings: owner, sort and group choices for the main and customer views,
 * currency, invoice texts and image URLs, plus timestamp, deleted and synced flags.
 */
package app.model.settings

import java.util.UUID

/**
 * Leaving out id draws a new random UUID on every construction, while copy() keeps the existing
 * id, so two stores with equal settings still compare unequal.
 */
data class StoreData(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val selected: Boolean,
    val storeOwner: String,
    val setting1: String,
    val setting2: String,
    val setting3: String,
    val language: String,
    val selectedSortOptionMain: String,
    val selectedGroupOptionMain: String,
    val sortAscendingMain: Boolean,
    val groupAscendingMain: Boolean,
    val selectedSortOptionCustomer: String,
    val selectedGroupOptionCustomer: String,
    val sortAscendingCustomer: Boolean,
    val groupAscendingCustomer: Boolean,
    val sortProduct: String = "name",
    val ascProduct: Boolean = false,
    val timestamp: Long,
    val deleted: Boolean,
    val synced: Boolean,
    val endDate: String,
    val currency: String,
    val ownerEmail: String,
    val defaultTax: String = "",
    val invoiceColor: String = "",
    val roundDigitNum: String = "",
    val invoiceStoreName: String = "",
    val invoiceStoreAddress: String = "",
    val invoiceStoreSummery: String = "",
    val decimalBool: Boolean = false,
    val logoUrl: String = "",
    val stampUrl: String = "",
    val signatureUrl: String = ""
)
