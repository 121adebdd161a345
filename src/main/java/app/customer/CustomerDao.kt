package app.customer

import androidx.room.Dao

/** Customer rows; CustomerDaoImpl holds the statements and adapters that the customer tasks run. */
@Dao
interface CustomerDao
