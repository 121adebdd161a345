package app.db.storedata

import androidx.room.Dao

/** Steps of orders; StepsForOrdersDaoImpl holds the statements and adapters. */
@Dao
interface StepsForOrdersDao
