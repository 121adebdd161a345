/*
 * Runs a Parse query and converts each returned object into an OrderData marked as synced. It
 * reads the server's field names into locals first, such as "gprice" into prepayment and "summery"
 * into summary, then builds the order. A failed query returns an empty list, so callers see a
 * failure as no orders.
 */
package app.sync

import app.order.OrderData
import com.parse.ParseObject
import com.parse.ParseQuery

suspend fun fetchOrdersCoroutine(query: ParseQuery<ParseObject>): ArrayList<OrderData> {
    val list: Iterable<ParseObject> = try {
        query.find()
    } catch (e: Exception) {
        // Any exception from find ends here, so an empty result can mean either no orders or a
        // failed query.
        emptyList()
    }
    val list2: ArrayList<OrderData> = ArrayList(if (list is Collection<*>) list.size else 10)
    val iterator2 = list.iterator()
    while (iterator2.hasNext()) {
        val item: ParseObject = iterator2.next()
        // Each required string goes through a template, so an absent field becomes the text "null"
        // rather than "". getLong and getBoolean give 0 and false for absent fields.
        val orderId = "${item.getString("orderId")}"
        val storeId = "${item.getString("storeId")}"
        val storeOwner = "${item.getString("storeOwner")}"
        val creator = "${item.getString("creator")}"
        val customerName = "${item.getString("name")}"
        val phone = "${item.getString("phone")}"
        val startDate = "${item.getString("date")}"
        val product = "${item.getString("product")}"
        val summary = "${item.getString("summery")}"
        val summary2 = "${item.getString("summery2")}"
        val price = "${item.getString("price")}"
        val prepayment = "${item.getString("gprice")}"
        val gender = "${item.getString("gender")}"
        val dateOfStart = "${item.getString("datestart")}"
        val dateProcess = "${item.getString("dateprocess")}"
        val complete = "${item.getString("datecomplete")}"
        val status = "${item.getString("status")}"
        // The seven optional fields at the end compare against "undefined". A stored "undefined"
        // becomes "", but an absent field gives null, which doesn't equal "undefined", so the
        // template still turns it into "null". progress and orderLink have no such check.
        val element = OrderData(id=orderId, storeId=storeId, storeOwner=storeOwner, creator=creator, 
            name=customerName, phone=phone, date=startDate, product=product, summery=summary, 
            summery2=summary2, price=price, gprice=prepayment, gender=gender, datestart=dateOfStart, 
            dateprocess=dateProcess, datecomplete=complete, status=status, progress="${item.getString("progress")}", 
            orderLink="${item.getString("orderLink")}", synced=true, deleted=item.getBoolean("deleted"), 
            timestamp=item.getLong("timestamp"), ownerEmail=if (item.getString("ownerEmail") == "undefined") "" else "${item.getString("ownerEmail")}", 
            customerEmail=if (item.getString("customerEmail") == "undefined") "" else "${item.getString("customerEmail")}", 
            customerAddress=if (item.getString("customerAddress") == "undefined") "" else "${item.getString("customerAddress")}", 
            tax=if (item.getString("tax") == "undefined") "" else "${item.getString("tax")}", 
            discount=if (item.getString("discount") == "undefined") "" else "${item.getString("discount")}", 
            track=if (item.getString("track") == "undefined") "" else "${item.getString("track")}", 
            instagram=if (item.getString("instagram") == "undefined") "" else "${item.getString("instagram")}")
        list2.add(element)
    }
    return list2
}
