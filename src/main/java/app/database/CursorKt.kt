/*
 * Thin wrappers over Cursor notification URIs; the getter throws when the cursor reports none.
 */
package app.database

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

fun getNotificationUris(cursor: Cursor): List<Uri> = cursor.notificationUris!!

fun setNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
    cursor.setNotificationUris(cr, uris)
}
