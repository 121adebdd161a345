/*
 * Seeds the database with one sample store and a sample order built around it. invoke builds a
 * StoreData from the constructor values and five ranked StepsData with a localized template
 * message, then writes both through myStoreDao. Next it creates an OrderData keyed by a random
 * UUID, per-order copies of the steps, a cash PaymentRecord and one ProductOrderData, all sharing
 * that UUID and store.id. Persian or English sample text is chosen by reading viewModel.isPersian
 * at each use, so each string follows the flag as it stands when read.
 */
package app.viewmodel

import androidx.compose.ui.text.intl.Locale
import app.db.storedata.StepsDataForOrder
import app.model.orders.PaymentRecord
import app.model.settings.StoreData
import app.order.OrderData
import app.order2.ProductOrderData
import app.steps.StepsData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Most values feed StoreData fields one to one. itemNameOne to itemNameFive name the five steps,
 * and productName, sellerName and amount are reused in the order, step, payment and product rows.
 */
class SampleOrderSeeder(
    private val viewModel: OrderViewModel,
    private val customerName: String,
    private val isPaid: Boolean,
    private val productName: String,
    private val customerPhone: String,
    private val customerEmail: String,
    private val customerAddress: String,
    private val productSummary: String,
    private val productDescription: String,
    private val productCategory: String,
    private val isFirstOrder: Boolean,
    private val isGift: Boolean,
    private val shippingMethod: String,
    private val trackingNote: String,
    private val isExpress: Boolean,
    private val isInsured: Boolean,
    private val currency: String,
    private val isTest: Boolean,
    private val amount: Long,
    private val orderDate: String,
    private val sellerName: String,
    private val itemNameOne: String,
    private val itemNameTwo: String,
    private val itemNameThree: String,
    private val itemNameFour: String,
    private val itemNameFive: String
) {
    suspend operator fun invoke() {

     // These are declared unassigned, so each branch below must set all five before they are read;
     // the compiler rejects any path that misses one.
     val step1: StepsData
     val step2: StepsData
     val step3: StepsData
     val step4: StepsData
     val step5: StepsData


        Locale.current

        // The store's endDate takes the value subscriptionEndDate holds at this moment.
        val userDateJoin = viewModel.subscriptionEndDate
        val store = StoreData(name = customerName, selected = isPaid, storeOwner =  productName, setting1 = customerPhone, setting2 = customerEmail, setting3 = customerAddress, language = productSummary, selectedSortOptionMain = productDescription, selectedGroupOptionMain = productCategory,
        sortAscendingMain = isFirstOrder ,groupAscendingMain = isGift,
        selectedSortOptionCustomer = shippingMethod, selectedGroupOptionCustomer = trackingNote,  sortAscendingCustomer = isExpress, groupAscendingCustomer = isInsured,
        sortProduct = currency,ascProduct = isTest,timestamp = amount,
        deleted = false, synced = false,endDate = userDateJoin.value,currency = orderDate, ownerEmail = sellerName)
        var orderTrack: String
        // This random id becomes the order id and the tracking link suffix, and it is the order
        // key in the step, payment and product rows.
        val randDid = UUID.randomUUID().toString()


        // Both branches build the same five steps with ranks 1 to 5; only the template message
        // language differs. [Name], [Product/Service] and [Date] stay in the text as placeholders.
        if (viewModel.isPersian.value) {

            var text =
                "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name]" + " " + "یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم"
            var text2 =
                "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name]" + " " + "یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم"
            var text3 =
                "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name]" + " " + "یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم"
            var text4 =
                "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name]" + " " + "یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم"
            var text5 =
                "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name]" + " " + "یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم"





            step1 = StepsData(storeId = store.id, name = itemNameOne, rank= 1, message = text, deleted = false)
            step2 = StepsData(storeId = store.id, name = itemNameTwo, rank= 2, message = text2, deleted = false)
            step3 = StepsData(storeId = store.id, name = itemNameThree, rank= 3, message = text3, deleted = false)
            step4 = StepsData(storeId = store.id, name = itemNameFour, rank= 4, message = text4, deleted = false)
            step5 = StepsData(storeId = store.id, name = itemNameFive, rank= 5, message = text5, deleted = false)

        } else {
            var text =
                "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"
            var text2 =
                "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"
            var text3 =
                "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"
            var text4 =
                "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"
            var text5 =
                "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"

            step1 = StepsData(storeId = store.id, name = itemNameOne, rank= 1, message = text, deleted = false)
            step2 = StepsData(storeId = store.id, name = itemNameTwo, rank= 2, message = text2, deleted = false)
            step3 = StepsData(storeId = store.id, name = itemNameThree, rank= 3, message = text3, deleted = false)
            step4 = StepsData(storeId = store.id, name = itemNameFour, rank= 4, message = text4, deleted = false)
            step5 = StepsData(storeId = store.id, name = itemNameFive, rank= 5, message = text5, deleted = false)

        }


        // List order matches rank order, so indexes 0 to 4 map to ranks 1 to 5 in the mapIndexed
        // below.
        val stepList: MutableList<StepsData> = ArrayList()
        stepList.add(step1)
        stepList.add(step2)
        stepList.add(step3)
        stepList.add(step4)
        stepList.add(step5)



        // This is fixed progress text; it equals three of five steps, the count marked true below.
        val status = "60%"



        //this for insert store
        val myStoreDao = viewModel.database.myStoreDao()
        // The store and its five steps are written together here, before any order row that refers
        // to store.id.
        myStoreDao.insertAll(store,stepList)


        // The pattern yyyy/MM/dd HH:mm gives a slash-separated date with 24-hour time. This one
        // string is reused for every date text in the order, step, payment and product rows.
        val startDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))

        // Sample customer values, in Persian or English
        val sampleCustomerName = if (viewModel.isPersian.value) "مینا نمونه" else "Joe [sample]"
        val samplePhone = if (viewModel.isPersian.value) "09120000000" else "123-456-7890"
        val sampleAddress = if (viewModel.isPersian.value) "تهران، میدان انقلاب" else "123 Main St, Anytown, USA"
        val sampleEmail = if (viewModel.isPersian.value) "sample@mail.example" else "joe.williams@example.com"
        val sampleProduct = if (viewModel.isPersian.value) "فرش دستبافت" else "Handmade Rug"
        val sampleSummary = if (viewModel.isPersian.value) "" else "Summary"
        val sampleSummary2 = if (viewModel.isPersian.value) "" else "Summary 2"
        val sampleCount = if (viewModel.isPersian.value) "9" else "5"


        // The tracking link is the host for the current language plus randDid as the orderId query
        // value.
        orderTrack = if (viewModel.isPersian.value) "www.shop-fa.example/tracking/?orderId="+randDid
        else "www.shop.example/tracking/?orderId="+randDid



        //This for insert order table
        var document: OrderData?
        document = OrderData(randDid, store.id, productName, sellerName, sampleCustomerName,
            samplePhone, startDate, sampleProduct, sampleSummary, sampleSummary2, "5450",
            "1000", "Male", startDate, "", "", stepList.get(2).name,
            status, orderTrack, ownerEmail = sellerName, customerEmail = sampleEmail, customerAddress = sampleAddress, tax = sampleCount, discount = "0")

        // Each store step is copied for this order. index < 3 sets the boolean true for ranks 1 to
        // 3 and false for ranks 4 and 5, alongside the shared startDate and sellerName.
        val stepsForOrder = stepList.mapIndexed { index, step ->
            StepsDataForOrder(step.storeId, randDid, step.rank, step.name, step.message, startDate, sellerName, index < 3, step.deleted)
        }

        viewModel.database.myDataDao().insertOrderOrUpdate(document, stepsForOrder)

        // The payment amount "1000" is the same string passed to OrderData and ProductOrderData;
        // timestamp reuses the constructor amount.
        val payment = PaymentRecord(storeId = store.id, orderId = randDid, customerName = sampleCustomerName, details = "",
            amount = "1000", date = startDate, admin = sellerName, deleted = false, synced = false,
            timestamp = amount, method = "Cash")
        viewModel.database.myPaymentDao().insertPayment(payment)

        // The unit label and the sample product follow the language flag; the product row ties
        // back to the order by store.id and randDid.
        val unit = if (viewModel.isPersian.value) "عدد" else "unit"
        val productOrder = ProductOrderData(store.id, randDid, "1000", "5", sampleProduct, unit, "Default", true, startDate, sellerName)
        viewModel.database.myProductOrderDao().insertProductOrder(productOrder)

    }
}
