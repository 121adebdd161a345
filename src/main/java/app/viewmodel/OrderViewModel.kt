package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.room.Room
import app.billing.AppPreferences
import com.welralix.oms.data.AppDatabase

/**
 * The app's one view model: it opens the Room database and holds the preferences store; the screens
 * read their state from it.
 */
class OrderViewModel(application: Application) : AndroidViewModel(application) {

    /* ================= SHELL ================= */


    /* ================= DRAWER ================= */


    /* ================= DATA ================= */

    // Schema version 31 ships without migrations, so an older file is rebuilt rather than migrated.
    val database: AppDatabase = Room.databaseBuilder(application, AppDatabase::class.java, "app_database")
        .fallbackToDestructiveMigration()
        .build()

    val preferences = AppPreferences(application)
}
