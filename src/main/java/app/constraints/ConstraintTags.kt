/*
 * Declares the shared WorkManager log tag, built with Logger's prefix helper.
 */
package app.constraints

import androidx.work.Logger

@JvmField
val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
