/*
 * Holds the settings used to open a database: context, optional name, callback and two flags.
 */
package app.database

import android.content.Context

class OpenHelperConfig(val context: Context,
                       val name: String? = null,
                       val callback: DatabaseCallback,
                       val useNoBackup: Boolean,
                       val allowDataLoss: Boolean)
