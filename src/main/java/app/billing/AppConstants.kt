/*
 * Holds app-wide constants as one singleton: display strings, status label pairs, spacing, colors,
 * a sample order, default store settings and a network check. Every property is set once, when the
 * object is first accessed. So the random id in sampleCustomer and the endDate in defaultSettings
 * are fixed at that moment and shared by every caller. The network check queries the system
 * connectivity service on each call and keeps no state.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.settings.StoreData
import app.order.OrderData
import app.shared.MergedHandler
import java.util.Date
import java.util.UUID

object AppConstants {

    val reminderTitle = "یادآوری"
    val managePrompt = "سفارشات و کسب و کارتو مدیریت کن!"

    // Status Labels
    val fulfilledLabels = listOf("سفارش کامل شده", "Order Fulfilled")
    /**
     * Each list holds the same status in two languages, with English second.
     */
    val awaitingLabels = listOf("منتظر اقدام", "Awaiting Action")

    // Dimensions
    val largeSpacing = 12.dp
    val smallSpacing = 8.dp

    // Default instances
    val sampleCustomer = OrderData(
        id = UUID.randomUUID().toString(),
        storeId = "1",
        storeOwner = "Rachel Green",
        creator = "Ross Geller",
        name = "John Doe",
        phone = "123-456-7890",
        date = "01/01/2022",
        product = "Product A",
        summery = "Summary",
        summery2 = "Summary 2",
        price = "$10.00",
        gprice = "$12.00",
        gender = "Male",
        datestart = "01/01/2022",
        dateprocess = "01/02/2022",
        datecomplete = "01/03/2022",
        status = "Completed",
        progress = "0",
        orderLink = "",
        ownerEmail = "",
        tax = "0",
        discount = "0"
    )

    /**
     * The timestamp of 0L and synced of false mark this as a local default, not a stored record.
     * The endDate comes from Date().toString() at object creation, so it is the moment of first
     * access, in Date's default string format.
     */
    val defaultSettings = StoreData(
        id = "123",
        name = "Not a Business",
        selected = true,
        storeOwner = "123",
        setting1 = "",
        setting2 = "",
        setting3 = "",
        language = "English",
        selectedSortOptionMain = "date",
        selectedGroupOptionMain = "date",
        sortAscendingMain = false,
        groupAscendingMain = false,
        selectedSortOptionCustomer = "date",
        selectedGroupOptionCustomer = "name",
        sortAscendingCustomer = false,
        groupAscendingCustomer = false,
        sortProduct = "name",
        ascProduct = false,
        timestamp = 0L,
        deleted = false,
        synced = false,
        endDate = Date().toString(),
        currency = "currency",
        ownerEmail = ""
    )

    val gridConfig = MergedHandler(16)

    // Colors
    val colorPrimary = Color(0xFF4CAF50)
    val colorWarning = Color(0xFFF44336)
    val colorSuccess = Color(0xFF118AB2)
    val colorInfo = Color(0xFF757CC8)
    val colorNeutral = Color(0xFF118AB2)
    val colorMuted = Color(0xFF2196F3)
    val colorAccentPink = Color(red = 0.9f, green = 0.1f, blue = 0.4f)
    val colorAccentCyan = Color(red = 0.1f, green = 0.9f, blue = 0.9f)
    val colorAccentGreen = Color(red = 0.1f, green = 0.9f, blue = 0.1f)
    val colorAccentRose = Color(red = 0.7f, green = 0.2f, blue = 0.4f)
    val colorAccentLime = Color(red = 0.1f, green = 0.7f, blue = 0.1f)
    val colorError = Color(0xFFFF8C1A)
    val colorSurface = Color(0xFF20BF55)


    // System Utils
    fun isNetworkAvailable(context: Context): Boolean {
        // The result is true only when the active network uses Wi-Fi, cellular or Ethernet
        // transport. It reports such a link, not that internet access was validated; any other
        // transport alone gives false.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when the device has no default network, which ends the check early
        // with false.
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
