/*
 * Holds one order record of a store, with customer, product, price and date values all kept as
 * strings, plus synced and deleted flags and a timestamp.
 */
package app.order

/**
 * Only synced, deleted, timestamp, customerEmail, customerAddress, track and instagram have
 * defaults. Every other field, including tax and discount, must be passed. Since defaulted and
 * required parameters are mixed, named arguments are needed to skip the defaulted ones.
 */
data class OrderData(
    val id: String,
    val storeId: String,
    val storeOwner: String,
    val creator: String,
    val name: String,
    val phone: String,
    val date: String,
    val product: String,
    val summery: String,
    val summery2: String,
    val price: String,
    val gprice: String,
    val gender: String,
    val datestart: String,
    val dateprocess: String,
    val datecomplete: String,
    val status: String,
    val progress: String,
    val orderLink: String,
    val synced: Boolean = false,
    val deleted: Boolean = false,
    val timestamp: Long = 0L,
    val ownerEmail: String,
    val customerEmail: String = "",
    val customerAddress: String = "",
    val tax: String,
    val discount: String,
    val track: String = "",
    val instagram: String = ""
)
