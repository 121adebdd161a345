/*
 * Models one customer record of a store, with soft-delete and sync flags next to its contact
 * fields. Equality, hashing and copy from the data class cover all eleven constructor fields, id
 * included, so two customers with the same details but different ids are unequal. New records get
 * their id from the secondary constructor, while the primary one lets stored records keep theirs.
 */
package app.customer

import java.util.UUID

data class CustomerData(
    val id: String,
    val storeId: String,
    val name: String,
    val phone: String,
    val email: String,
    val address: String,
    val gender: String,
    val timestamp: Long,
    val deleted: Boolean,
    val synced: Boolean,
    val instagram: String
) {
    // Creates a customer with a new random id that is neither deleted nor synced.
    constructor(
        storeId: String,
        name: String,
        phone: String,
        email: String,
        address: String,
        gender: String,
        timestamp: Long,
        instagram: String
    ) : this(
        id = UUID.randomUUID().toString(),
        storeId = storeId,
        name = name,
        phone = phone,
        email = email,
        address = address,
        gender = gender,
        timestamp = timestamp,
        deleted = false,
        synced = false,
        instagram = instagram
    )
}
