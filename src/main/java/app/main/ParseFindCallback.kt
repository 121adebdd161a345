/*
 * Handles Parse find results in one of two ways chosen by mode. In mode 0, target is a callback
 * that receives the first result's endDate, both formatted and raw. In any other mode, target is
 * an OrderViewModel and only errors are handled, with successful results ignored.
 */
package app.main

import android.util.Log
import app.core.CommonUtils
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import java.util.Date

class ParseFindCallback(
    val target: Any,
    val mode: Int,
) : FindCallback<ParseObject> {
    override fun done(
        existingEndDateObjects: MutableList<ParseObject>?,
        e: ParseException?,
    ) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onSuccess = target as (String, Date) -> Unit
                if (e == null) {
                    // When e is null, the list is assumed non-null. A result whose endDate is null
                    // produces no callback at all.
                    val objects = existingEndDateObjects!!
                    if (objects.isNotEmpty()) {
                        val endDate = objects[0].getDate("endDate")
                        endDate?.let {
                            onSuccess(ViewUtilsCompat.formatDateTime(it), endDate)
                            Log.v(
                                "existingEndDate",
                                "${ViewUtilsCompat.formatDateTime(it)}   $it"
                            )
                        }
                    } else {
                        // With no results, the callback gets an empty string and the current time.
                        onSuccess("", Date())
                        Log.v("existingEndDate", "nnmmmmmmmmmmmmmm")
                    }
                }
            }
            else -> {
                if (e != null) {
                    // An invalid session token logs the user out and clears the session through
                    // the view model. Other errors are only logged.
                    if (e.code == ParseException.INVALID_SESSION_TOKEN) {
                        val customUser = ParseUser.getCurrentUser()
                        Log.v("getParse getParse getParse", "ppppp Not ok")
                        ParseUser.logOut()
                        CommonUtils.clearSession(target as OrderViewModel)
                    } else {
                        Log.v("PPPPPPP findInBackground", e.toString())
                    }
                }
            }
        }
    }
}
