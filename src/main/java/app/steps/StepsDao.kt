package app.steps

import androidx.room.Dao

/** Step templates of a store, served by EmployeeDao2 variant 1. */
@Dao
interface StepsDao
