/*
 * Creates a new store entry together with five default order-status steps and saves them in one
 * Room transaction. The constructor captures the caller's form values, create copies them into a
 * fresh instance for each launch, and invoke runs invokeSuspend on that copy. invokeSuspend reads
 * the view model's Persian flag to pick the currency and step labels, and reads the
 * subscription-end value. It builds a StoreData under a random UUID id and links each StepsData to
 * that id before inserting. The flag is read again for every label and message.
 */
package app.viewmodel;

import androidx.compose.ui.text.intl.Locale;
import androidx.room.RoomDatabase;

import app.model.settings.StoreData;
import app.model.settings.StoreDaoImpl;
import app.steps.StepsData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Every field is final and set once in the constructor; the nineteen inputs after store are handed
 * to StoreData unchanged and in the same order.
 */
public final class OrderStatusMessages extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel store;
    public final String orderId;
    public final boolean notifyEnabled;
    public final String title;
    public final String subtitle;
    public final String email;
    public final String phone;
    public final String address;
    public final String city;
    public final String country;
    public final boolean active;
    public final boolean verified;
    public final String currencyLabel;
    public final String statusNote;
    public final boolean urgent;
    public final boolean pinned;
    public final String reference;
    public final boolean archived;
    public final long timestamp;
    public final String trackingCode;

    public OrderStatusMessages(OrderViewModel store, String orderId, boolean notifyEnabled, String title, String subtitle,
                               String email, String phone, String address, String city,
                               String country, boolean active, boolean verified, String currencyLabel, String statusNote, boolean urgent, boolean pinned,
                               String reference, boolean archived, long timestamp, String trackingCode, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, completion);
        this.store = store;
        this.orderId = orderId;
        this.notifyEnabled = notifyEnabled;
        this.title = title;
        this.subtitle = subtitle;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.country = country;
        this.active = active;
        this.verified = verified;
        this.currencyLabel = currencyLabel;
        this.statusNote = statusNote;
        this.urgent = urgent;
        this.pinned = pinned;
        this.reference = reference;
        this.archived = archived;
        this.timestamp = timestamp;
        this.trackingCode = trackingCode;
    }

@Override
    public final Continuation create(Object value, Continuation completion) {
    String orderId = this.orderId;
    boolean notifyEnabled = this.notifyEnabled;
    String title = this.title;
    String subtitle = this.subtitle;
    String email = this.email;
    String phone = this.phone;
    String address = this.address;
    String city = this.city;
    String country = this.country;
    boolean active = this.active;
    boolean verified = this.verified;
    String currencyLabel = this.currencyLabel;
    String statusNote = this.statusNote;
    boolean urgent = this.urgent;
    boolean pinned = this.pinned;
    String reference = this.reference;
    boolean archived = this.archived;
    long timestamp = this.timestamp;
    String trackingCode = this.trackingCode;
    return new OrderStatusMessages(this.store, orderId, notifyEnabled, title, subtitle, email, phone, address, city,
country, active, verified,
currencyLabel, statusNote, urgent, pinned, reference, archived, timestamp, trackingCode, completion);
}

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OrderStatusMessages) create(scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The returned locale is not kept; labels and messages depend only on the Persian flag,
        // not on the device locale.
        Locale.Companion.getCurrent();
        // Labels are Persian when the Persian flag is set, English otherwise
        String currency = (((Boolean) store.isPersian().getValue()).booleanValue()) ? "تومان" : "Dollar";
        String title1 = ((Boolean) store.isPersian().getValue()).booleanValue() ? "ثبت سفارش" : "Order Received";
        String title2 = ((Boolean) store.isPersian().getValue()).booleanValue() ? "در حال پردازش و آماده سازی" : "Order Processing";
        String title3 = ((Boolean) store.isPersian().getValue()).booleanValue() ? "ارسال شده برای مشتری" : "Shipped and In Transit";
        String title4 = ((Boolean) store.isPersian().getValue()).booleanValue() ? "تحویل داده شده به مشتری" : "Delivered";
        String title5 = ((Boolean) store.isPersian().getValue()).booleanValue() ? "پایان یافته" : "Order Closed";
        // The subscription-end value fills the selectedStore position of StoreData and is passed
        // on as is, null included. A fresh UUID is drawn on every run, so two runs with identical
        // inputs create two separate entries. The trailing empty strings and the final false flag
        // give the remaining StoreData positions blank defaults.
        String selectedStore = (String) store.getSubscriptionEndDate().getValue();

        // StoreData is built positionally: the leading random id sits before orderId, and
        // selectedStore, currency and trackingCode follow the two false flags. Keep this order in
        // step with the StoreData constructor.
        StoreData storeData = new StoreData(java.util.UUID.randomUUID().toString(),
                orderId,
                notifyEnabled,
                title,
                subtitle,
                email,
                phone,
                address,
                city,
                country,
                active,
                verified,
                currencyLabel,
                statusNote,
                urgent,
                pinned,
                reference,
                archived,
                timestamp,
                false,
                false,
                selectedStore,
                currency,
                trackingCode,
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                "",
                "",
                "");

        // One step per order status, all linked to the new store entry
        List stepsList = java.util.Arrays.asList(new StepsData[]{
                new StepsData(storeData.getId(), title1, false, 1,
                        ((Boolean) store.isPersian().getValue()).booleanValue() ? "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name] یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم" : "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"),

                new StepsData(storeData.getId(), title2, false, 2,
                        ((Boolean) store.isPersian().getValue()).booleanValue() ? "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name] یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم" : "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"),

                new StepsData(storeData.getId(), title3, false, 3,
                        ((Boolean) store.isPersian().getValue()).booleanValue() ? "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name] یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم" : "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"),

                new StepsData(storeData.getId(), title4, false, 4,
                        ((Boolean) store.isPersian().getValue()).booleanValue() ? "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name] یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم" : "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!"),

                new StepsData(storeData.getId(), title5, false, 5,
                        ((Boolean) store.isPersian().getValue()).booleanValue() ? "این یک پیام نمونه است، در تنظیمات گام ها، آن را ویرایش کنید\n\nسلام [Name] یک گام دیگر از سفارش  شما با عنوان [Product/Service] که در تاریخ [Date] دریافت شد، انجام شد\n\nاز اینکه ما را انتخاب کرده اید سپاسگزاریم" : "This is an example edit it,\n\nHi [Name], a step of your [Product/Service] has been completed on [Date].\n\n Thank you for choosing us!")});

        // By here each of the five steps carries storeData's id, its position from 1 to 5, the
        // matching status label, false for its flag, and the same sample message in the chosen
        // language. The message keeps its bracketed placeholders for later substitution.
        StoreDaoImpl storeDao = (StoreDaoImpl) store.database.myStoreDao();
        // The transaction runs on the database that owns this DAO, so both adapters below write
        // through the same connection.
        RoomDatabase db = storeDao.database;
        // The store row and its five steps commit together. If an insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back both.
        db.beginTransaction();
        try {
            // The store row is inserted first, ahead of the steps that refer to its id.
            storeDao.storeAdapter.insert(storeData);
            // All five steps go through the list adapter in one call.
            storeDao.stepsAdapter.insert(stepsList);
            // Reached only when both inserts returned, which lets endTransaction commit instead of
            // rolling back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Nothing is handed back but Unit; the generated id stays inside the saved rows.
        return Unit.INSTANCE;
    }
}
