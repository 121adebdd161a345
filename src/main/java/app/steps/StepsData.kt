/*
 * Holds a store's step templates, ordered by rank.
 */
package app.steps

import java.util.UUID

/**
 * rank is a var within equals and hashCode, so changing it breaks hash-set or map lookups of that
 * step.
 */
data class StepsData(
    val id: String,
    val storeId: String,
    var rank: Int,
    val name: String,
    val message: String,
    val timestamp: Long,
    val deleted: Boolean,
    val synced: Boolean,
    val shared: Boolean
) {
    /** A new step as the sample store writes it: random id, timestamp 0, not synced, shared. */
    constructor(storeId: String, name: String, rank: Int, message: String, deleted: Boolean) :
        this(UUID.randomUUID().toString(), storeId, rank, name, message, 0L, deleted, false, true)

    /**
     * shared defaults to true but comes before rank, so callers who omit it must pass rank and
     * message by name; deleted and synced start false.
     */
    constructor(
        storeId: String,
        name: String,
        shared: Boolean = true,
        rank: Int,
        message: String
    ) : this(
        UUID.randomUUID().toString(),
        storeId,
        rank,
        name,
        message,
        0L,
        false,
        false,
        shared
    )
}
