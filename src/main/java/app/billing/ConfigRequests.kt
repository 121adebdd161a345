package app.billing

import androidx.datastore.preferences.core.MutablePreferences

// The edits the remote-config and notice jobs (app/sync) hand to ViewUtilsCompat.runWithBlock: each
// writes the values it is given under their keys in the "settings" store.

/** The last rate request number (config "rate_number"). */
fun SaveIndexRequest(index: Int): suspend (MutablePreferences) -> Unit = { it[AppPreferences.rateNumberKey] = index }

/** The sale codes (config "sale_codes"). */
fun SaveNameRequest(name: String): suspend (MutablePreferences) -> Unit = { it[AppPreferences.saleCodesKey] = name }

/** WhatsApp support is on (config "whatsapp_on"). */
fun SetFlagRequest(flag: Boolean): suspend (MutablePreferences) -> Unit = { it[AppPreferences.whatsappOnKey] = flag }

/** The 1-month price and its discounted price (config "price1", "price1off"). */
fun saveRange(price: Int, off: Int): suspend (MutablePreferences) -> Unit = {
    it[AppPreferences.price1Key] = price
    it[AppPreferences.price1offKey] = off
}

/** The 3-month price and its discounted price (config "price3", "price3off"). */
fun UpdateRangeRequest(price: Int, off: Int): suspend (MutablePreferences) -> Unit = {
    it[AppPreferences.price3Key] = price
    it[AppPreferences.price3offKey] = off
}

/** The 6-month price and its discounted price (config "price6", "price6off"). */
fun UpdateRangeAltRequest(price: Int, off: Int): suspend (MutablePreferences) -> Unit = {
    it[AppPreferences.price6Key] = price
    it[AppPreferences.price6offKey] = off
}

/** The 12-month price and its discounted price (config "price12", "price12off"); the third value is unused. */
fun FetchPageBlock(price: Int, off: Int, unused: Any?): suspend (MutablePreferences) -> Unit = {
    it[AppPreferences.price12Key] = price
    it[AppPreferences.price12offKey] = off
}

/** The support contacts (config "watsapp_number", "telegram_id", "insta_id"). */
fun UpdateTripleRequest(whatsapp: String, telegram: String, instagram: String): suspend (MutablePreferences) -> Unit = {
    it[AppPreferences.whatsappNumberKey] = whatsapp
    it[AppPreferences.telegramIdKey] = telegram
    it[AppPreferences.instaIdKey] = instagram
}

/** When the rate dialog was last shown (ms). */
fun saveTimestamp(time: Long): suspend (MutablePreferences) -> Unit = { it[AppPreferences.lastRateKey] = time }

/** The number of the server notice the user has seen. */
fun saveInt(number: Int): suspend (MutablePreferences) -> Unit = { it[AppPreferences.noticeNumberKey] = number }

/** The text of the server notice the user has seen. */
fun saveValue(message: String): suspend (MutablePreferences) -> Unit = { it[AppPreferences.noticeMessageKey] = message }

// The image jobs (app/viewmodel) mark which store picture changed on this device.

/** The logo was saved (true) or deleted (false). */
fun saveFlag(changed: Boolean): suspend (MutablePreferences) -> Unit = { it[AppPreferences.logoChangedKey] = changed }

/** The signature picture was saved. */
fun ResetRequest(): suspend (MutablePreferences) -> Unit = { it[AppPreferences.signatureChangedKey] = true }

/** The stamp picture was saved. */
fun ClearRequest(): suspend (MutablePreferences) -> Unit = { it[AppPreferences.stampChangedKey] = true }
