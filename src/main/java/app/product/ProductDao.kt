package app.product

import androidx.room.Dao

/** Product rows, served by PaymentDao2 kind 1. */
@Dao
interface ProductDao
