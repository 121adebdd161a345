/*
 * Turns one entity object into one INSERT OR REPLACE row for Room. The integer kind, fixed at
 * construction, picks both the SQL text in createQuery and the matching branch in bind, so the two
 * switches must stay in step: the same kind groupings, the same column order and as many
 * placeholders as bound values. Room's EntityInsertionAdapter compiles createQuery's text into a
 * shared statement and calls bind for each entity it inserts, so one adapter only ever writes one
 * table. Flags become 1 or 0, strings and longs are bound as they are, and indexes start at 1.
 */
package app.customer;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.storedata.StepsDataForOrder;
import app.employee.EmployeeData;
import app.model.orders.PaymentRecord;
import app.model.settings.StoreData;
import app.order.OrderData;
import app.order2.ProductOrderData;
import app.product.ProductData;
import app.steps.StepsData;

/**
 * Inserts rows of one entity, picked by kind, replacing a row with the same id. Kinds: 0-1
 * CustomerData, 2-3 EmployeeData, 4 OrderData, 5 and 11-12 ProductOrderData, 6 and 15
 * StepsDataForOrder, 7-8 PaymentRecord, 9-10 ProductData, 13-14 StepsData, any other StoreData.
 * Each DAO keeps its own instances; insert(entity) and insert(list) both bind through bind().
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Set once and never changed. Kinds that share a table, such as 0 and 1 or 5, 11 and 12, give
     * the same SQL and the same binding here, so inside this class they behave alike.
     */
    public final int kind;

    /**
     * The kind is not checked. A value outside 0 to 15 falls to the StoreData branch in both
     * switches rather than failing here. Passing the database to super lets Room acquire and reuse
     * the compiled statement on that database.
     */
    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * The text depends only on kind, so the statement Room compiles from it stays valid for the
     * whole life of the adapter.
     */
    @Override
    protected final String createQuery() {
        // With OR REPLACE, a row whose id already exists is removed and the new one is inserted in
        // its place. Every column, deleted and synced included, then takes the incoming object's
        // value; nothing is merged with the stored row.
        switch (this.kind) {
            case 0:
            case 1:
                // Eleven placeholders for eleven columns. bind must follow exactly this order
                // (email at 5, address at 6), not the field order of CustomerDaoImpl's update
                // statement.
                return "INSERT OR REPLACE INTO `CustomerData` (`id`,`storeId`,`name`,`phone`,`email`,`address`,`gender`,`timestamp`,`deleted`,`synced`,`instagram`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
            case 3:
                return "INSERT OR REPLACE INTO `EmployeeData` (`id`,`storeId`,`name`,`nameOfEmployee`,`timestamp`,`deleted`,`synced`,`canInsertOrders`,`canDeleteOrders`,`canManageProducts`,`canSeeOrdersCreatedByOthers`,`canSeeCustomerInfo`,`canManagePayments`,`canSeePayments`,`canSeeSteps`,`canManageSteps`,`canEditOrders`,`canSendMessages`,`canSearchInData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Twenty-nine columns. Prices, tax, discount and the dates are text columns, so
                // bind uses bindString for them; only synced, deleted and timestamp are numeric.
                return "INSERT OR REPLACE INTO `OrderData` (`id`,`storeId`,`storeOwner`,`creator`,`name`,`phone`,`date`,`product`,`summery`,`summery2`,`price`,`gprice`,`gender`,`datestart`,`dateprocess`,`datecomplete`,`status`,`progress`,`orderLink`,`synced`,`deleted`,`timestamp`,`ownerEmail`,`customerEmail`,`customerAddress`,`tax`,`discount`,`track`,`instagram`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
            case 11:
            case 12:
                // `group` has to stay in backticks because GROUP is an SQL keyword; without the
                // quoting the statement would not compile.
                return "INSERT OR REPLACE INTO `ProductOrderData` (`id`,`storeId`,`orderId`,`price`,`count`,`name`,`unit`,`group`,`isActive`,`date`,`admin`,`timestamp`,`deleted`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
            case 15:
                return "INSERT OR REPLACE INTO `StepsDataForOrder` (`id`,`storeId`,`orderId`,`rank`,`name`,`message`,`date`,`admin`,`done`,`timestamp`,`synced`,`shared`,`adminName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
            case 8:
                // The table is PaymentData even though kinds 7 and 8 bind PaymentRecord objects.
                // The insert goes to the table named here, not to one named after the class.
                return "INSERT OR REPLACE INTO `PaymentData` (`id`,`storeId`,`orderId`,`customerName`,`details`,`amount`,`date`,`admin`,`synced`,`deleted`,`timestamp`,`method`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
            case 10:
                return "INSERT OR REPLACE INTO `ProductData` (`id`,`storeId`,`price`,`name`,`unit`,`group`,`isActive`,`timestamp`,`deleted`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 13:
            case 14:
                return "INSERT OR REPLACE INTO `StepsData` (`id`,`storeId`,`rank`,`name`,`message`,`timestamp`,`deleted`,`synced`,`shared`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                // Thirty-four columns, the widest row. It also serves every kind not listed above,
                // so an unexpected kind writes store settings.
                return "INSERT OR REPLACE INTO `StoreData` (`id`,`name`,`selected`,`storeOwner`,`setting1`,`setting2`,`setting3`,`language`,`selectedSortOptionMain`,`selectedGroupOptionMain`,`sortAscendingMain`,`groupAscendingMain`,`selectedSortOptionCustomer`,`selectedGroupOptionCustomer`,`sortAscendingCustomer`,`groupAscendingCustomer`,`sortProduct`,`ascProduct`,`timestamp`,`deleted`,`synced`,`endDate`,`currency`,`ownerEmail`,`defaultTax`,`invoiceColor`,`roundDigitNum`,`invoiceStoreName`,`invoiceStoreAddress`,`invoiceStoreSummery`,`decimalBool`,`logoUrl`,`stampUrl`,`signatureUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    // Binds every column in the order of createQuery; the entity must be of the kind's type.
    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each case casts entity to its kind's class, so an object of another type throws
        // ClassCastException before any column is bound. Each bindString gets a getter's value
        // directly, and Android's statement rejects null strings, so those getters must return
        // non-null text.
        switch (this.kind) {
            case 0:
            case 1:
            {
                final CustomerData customerData = (CustomerData) entity;
                statement.bindString(1, customerData.getId());
                statement.bindString(2, customerData.getStoreId());
                statement.bindString(3, customerData.getName());
                statement.bindString(4, customerData.getPhone());
                statement.bindString(5, customerData.getEmail());
                statement.bindString(6, customerData.getAddress());
                statement.bindString(7, customerData.getGender());
                statement.bindLong(8, customerData.getTimestamp());
                // Example: a customer whose deleted is true binds 1 here. CustomerDaoImpl's
                // queries keep only rows with deleted = 0, so replacing an existing row with such
                // an object hides it from getCustomersByStore and findById.
                statement.bindLong(9, customerData.getDeleted() ? 1L : 0L);
                statement.bindLong(10, customerData.getSynced() ? 1L : 0L);
                statement.bindString(11, customerData.getInstagram());
                return;
            }
            case 2:
            case 3:
            {
                final EmployeeData employeeData = (EmployeeData) entity;
                statement.bindString(1, employeeData.getId());
                statement.bindString(2, employeeData.getStoreId());
                statement.bindString(3, employeeData.getName());
                statement.bindString(4, employeeData.getNameOfEmployee());
                // Timestamp is bound as a long, while the flags that follow are booleans turned
                // into 1 or 0.
                statement.bindLong(5, employeeData.getTimestamp());
                statement.bindLong(6, employeeData.getDeleted() ? 1L : 0L);
                statement.bindLong(7, employeeData.getSynced() ? 1L : 0L);
                // The permission flags fill columns 8 to 19 in createQuery's order. That order
                // differs from CartUiState's fields (canSeeOrdersCreatedByOthers comes before
                // canSeeCustomerInfo here), so match them by name, not by position.
                statement.bindLong(8, employeeData.getCanInsertOrders() ? 1L : 0L);
                statement.bindLong(9, employeeData.getCanDeleteOrders() ? 1L : 0L);
                statement.bindLong(10, employeeData.getCanManageProducts() ? 1L : 0L);
                statement.bindLong(11, employeeData.getCanSeeOrdersCreatedByOthers() ? 1L : 0L);
                statement.bindLong(12, employeeData.getCanSeeCustomerInfo() ? 1L : 0L);
                statement.bindLong(13, employeeData.getCanManagePayments() ? 1L : 0L);
                statement.bindLong(14, employeeData.getCanSeePayments() ? 1L : 0L);
                statement.bindLong(15, employeeData.getCanSeeSteps() ? 1L : 0L);
                statement.bindLong(16, employeeData.getCanManageSteps() ? 1L : 0L);
                statement.bindLong(17, employeeData.getCanEditOrders() ? 1L : 0L);
                statement.bindLong(18, employeeData.getCanSendMessages() ? 1L : 0L);
                statement.bindLong(19, employeeData.getCanSearchInData() ? 1L : 0L);
                return;
            }
            case 4:
            {
                final OrderData orderData = (OrderData) entity;
                statement.bindString(1, orderData.getId());
                statement.bindString(2, orderData.getStoreId());
                statement.bindString(3, orderData.getStoreOwner());
                statement.bindString(4, orderData.getCreator());
                statement.bindString(5, orderData.getName());
                statement.bindString(6, orderData.getPhone());
                statement.bindString(7, orderData.getDate());
                statement.bindString(8, orderData.getProduct());
                statement.bindString(9, orderData.getSummery());
                statement.bindString(10, orderData.getSummery2());
                // price and gprice are text columns, so whatever string the order holds is stored
                // without being parsed.
                statement.bindString(11, orderData.getPrice());
                statement.bindString(12, orderData.getGprice());
                statement.bindString(13, orderData.getGender());
                statement.bindString(14, orderData.getDatestart());
                statement.bindString(15, orderData.getDateprocess());
                statement.bindString(16, orderData.getDatecomplete());
                statement.bindString(17, orderData.getStatus());
                statement.bindString(18, orderData.getProgress());
                statement.bindString(19, orderData.getOrderLink());
                // Unlike most tables here, OrderData puts synced before deleted and timestamp
                // after them, so index 20 must stay synced and 21 deleted.
                statement.bindLong(20, orderData.getSynced() ? 1L : 0L);
                statement.bindLong(21, orderData.getDeleted() ? 1L : 0L);
                statement.bindLong(22, orderData.getTimestamp());
                statement.bindString(23, orderData.getOwnerEmail());
                statement.bindString(24, orderData.getCustomerEmail());
                statement.bindString(25, orderData.getCustomerAddress());
                statement.bindString(26, orderData.getTax());
                statement.bindString(27, orderData.getDiscount());
                statement.bindString(28, orderData.getTrack());
                statement.bindString(29, orderData.getInstagram());
                return;
            }
            case 5:
            case 11:
            case 12:
            {
                final ProductOrderData productOrderData = (ProductOrderData) entity;
                statement.bindString(1, productOrderData.getId());
                statement.bindString(2, productOrderData.getStoreId());
                statement.bindString(3, productOrderData.getOrderId());
                statement.bindString(4, productOrderData.getPrice());
                statement.bindString(5, productOrderData.getCount());
                statement.bindString(6, productOrderData.getName());
                statement.bindString(7, productOrderData.getUnit());
                statement.bindString(8, productOrderData.getGroup());
                // isActive is a boolean property read without a get prefix. It is bound as 1 or 0
                // at index 9, between group and date.
                statement.bindLong(9, productOrderData.isActive() ? 1L : 0L);
                statement.bindString(10, productOrderData.getDate());
                statement.bindString(11, productOrderData.getAdmin());
                statement.bindLong(12, productOrderData.getTimestamp());
                statement.bindLong(13, productOrderData.getDeleted() ? 1L : 0L);
                statement.bindLong(14, productOrderData.getSynced() ? 1L : 0L);
                return;
            }
            case 6:
            case 15:
            {
                // Kinds 6 and 15 both land here. rank is an integer column bound with bindLong at
                // index 4, and the shared flag and adminName end the row at 12 and 13.
                final StepsDataForOrder stepsDataForOrder = (StepsDataForOrder) entity;
                statement.bindString(1, stepsDataForOrder.getId());
                statement.bindString(2, stepsDataForOrder.getStoreId());
                statement.bindString(3, stepsDataForOrder.getOrderId());
                statement.bindLong(4, stepsDataForOrder.getRank());
                statement.bindString(5, stepsDataForOrder.getName());
                statement.bindString(6, stepsDataForOrder.getMessage());
                statement.bindString(7, stepsDataForOrder.getDate());
                statement.bindString(8, stepsDataForOrder.getAdmin());
                statement.bindLong(9, stepsDataForOrder.getDone() ? 1L : 0L);
                statement.bindLong(10, stepsDataForOrder.getTimestamp());
                statement.bindLong(11, stepsDataForOrder.getSynced() ? 1L : 0L);
                statement.bindLong(12, stepsDataForOrder.getShared() ? 1L : 0L);
                statement.bindString(13, stepsDataForOrder.getAdminName());
                return;
            }
            case 7:
            case 8:
            {
                // amount is bound as text at index 6. method comes last at 12, matching its place
                // at the end of createQuery's column list.
                final PaymentRecord paymentRecord = (PaymentRecord) entity;
                statement.bindString(1, paymentRecord.getId());
                statement.bindString(2, paymentRecord.getStoreId());
                statement.bindString(3, paymentRecord.getOrderId());
                statement.bindString(4, paymentRecord.getCustomerName());
                statement.bindString(5, paymentRecord.getDetails());
                statement.bindString(6, paymentRecord.getAmount());
                statement.bindString(7, paymentRecord.getDate());
                statement.bindString(8, paymentRecord.getAdmin());
                statement.bindLong(9, paymentRecord.getSynced() ? 1L : 0L);
                statement.bindLong(10, paymentRecord.getDeleted() ? 1L : 0L);
                statement.bindLong(11, paymentRecord.getTimestamp());
                statement.bindString(12, paymentRecord.getMethod());
                return;
            }
            case 9:
            case 10:
            {
                // ProductData has no orderId, count, date or admin, so its indexes shift against
                // ProductOrderData's: price is at 3 here but at 4 there.
                final ProductData productData = (ProductData) entity;
                statement.bindString(1, productData.getId());
                statement.bindString(2, productData.getStoreId());
                statement.bindString(3, productData.getPrice());
                statement.bindString(4, productData.getName());
                statement.bindString(5, productData.getUnit());
                statement.bindString(6, productData.getGroup());
                statement.bindLong(7, productData.isActive() ? 1L : 0L);
                statement.bindLong(8, productData.getTimestamp());
                statement.bindLong(9, productData.getDeleted() ? 1L : 0L);
                statement.bindLong(10, productData.getSynced() ? 1L : 0L);
                return;
            }
            case 13:
            case 14:
            {
                // Unlike StepsDataForOrder, StepsData has a deleted column at index 7 but no
                // orderId, date, admin, done or adminName.
                final StepsData stepsData = (StepsData) entity;
                statement.bindString(1, stepsData.getId());
                statement.bindString(2, stepsData.getStoreId());
                statement.bindLong(3, stepsData.getRank());
                statement.bindString(4, stepsData.getName());
                statement.bindString(5, stepsData.getMessage());
                statement.bindLong(6, stepsData.getTimestamp());
                statement.bindLong(7, stepsData.getDeleted() ? 1L : 0L);
                statement.bindLong(8, stepsData.getSynced() ? 1L : 0L);
                statement.bindLong(9, stepsData.getShared() ? 1L : 0L);
                return;
            }
            default:
            {
                // Reached for any kind outside 0 to 15; the cast succeeds only when entity really
                // is a StoreData.
                final StoreData storeData = (StoreData) entity;
                statement.bindString(1, storeData.getId());
                statement.bindString(2, storeData.getName());
                // The selected flag is bound as 1 or 0 at index 3, right after the name.
                statement.bindLong(3, storeData.getSelected() ? 1L : 0L);
                statement.bindString(4, storeData.getStoreOwner());
                statement.bindString(5, storeData.getSetting1());
                statement.bindString(6, storeData.getSetting2());
                statement.bindString(7, storeData.getSetting3());
                statement.bindString(8, storeData.getLanguage());
                statement.bindString(9, storeData.getSelectedSortOptionMain());
                statement.bindString(10, storeData.getSelectedGroupOptionMain());
                statement.bindLong(11, storeData.getSortAscendingMain() ? 1L : 0L);
                statement.bindLong(12, storeData.getGroupAscendingMain() ? 1L : 0L);
                statement.bindString(13, storeData.getSelectedSortOptionCustomer());
                statement.bindString(14, storeData.getSelectedGroupOptionCustomer());
                statement.bindLong(15, storeData.getSortAscendingCustomer() ? 1L : 0L);
                statement.bindLong(16, storeData.getGroupAscendingCustomer() ? 1L : 0L);
                statement.bindString(17, storeData.getSortProduct());
                statement.bindLong(18, storeData.getAscProduct() ? 1L : 0L);
                statement.bindLong(19, storeData.getTimestamp());
                statement.bindLong(20, storeData.getDeleted() ? 1L : 0L);
                statement.bindLong(21, storeData.getSynced() ? 1L : 0L);
                // endDate, currency, ownerEmail and the invoice fields at 22 to 30 are all bound
                // as text, including defaultTax and roundDigitNum.
                statement.bindString(22, storeData.getEndDate());
                statement.bindString(23, storeData.getCurrency());
                statement.bindString(24, storeData.getOwnerEmail());
                statement.bindString(25, storeData.getDefaultTax());
                statement.bindString(26, storeData.getInvoiceColor());
                statement.bindString(27, storeData.getRoundDigitNum());
                statement.bindString(28, storeData.getInvoiceStoreName());
                statement.bindString(29, storeData.getInvoiceStoreAddress());
                statement.bindString(30, storeData.getInvoiceStoreSummery());
                // decimalBool is the only flag among the invoice settings; the three picture URLs
                // follow as text at 32 to 34 and close the row.
                statement.bindLong(31, storeData.getDecimalBool() ? 1L : 0L);
                statement.bindString(32, storeData.getLogoUrl());
                statement.bindString(33, storeData.getStampUrl());
                statement.bindString(34, storeData.getSignatureUrl());
                return;
            }
        }
    }
}
