package app.dao

/** Base of the item DAO; declares nothing yet. */
interface BaseDao
