/*
 * Runs a prepared Room query against the database held by an OrderDao and turns the resulting
 * cursor into one of three shapes, chosen by an integer mode: a list of OrderData rows, a single
 * nullable Integer, or the first OrderData row or null. The constructor only stores the DAO, the
 * query and the mode, and all the work happens in call(). Each row-reading branch resolves 29
 * column indexes by name, then copies each row into an OrderData, and closes the cursor in a
 * finally block. Mode 1 releases the query inside call(), while modes 0, 2 and 3 leave that
 * release to finalize(), so for those modes the query object is held until the callable is
 * reclaimed.
 */
package app.order;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so call() returns Object and the caller must cast the result to the
 * type its mode produces: ArrayList for 0 and default, Integer for 1, OrderData for 2.
 */
public final class OrderQueryCallable implements Callable {
    // 0 and default: list of orders, 1: single integer, 2: single order or null
    public final int mode;
    /**
     * Only its database field is read here; every branch opens its cursor on that database.
     */
    public final OrderDao orderDao;
    /**
     * The statement and its bound arguments, run unchanged by every branch; whether it is released
     * in call() or in finalize() depends on mode.
     */
    public final RoomSQLiteQuery query;

    /**
     * Nothing is validated here: any int is accepted as mode, and values other than 0, 1 and 2
     * fall through to the default list branch in call().
     */
    public OrderQueryCallable(OrderDao orderDao, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.orderDao = orderDao;
        this.query = query;
    }

    /**
     * Blocks on the database, runs the stored query once per invocation and never returns a cursor
     * to the caller, because each branch closes it before returning.
     */
    @Override
    public final Object call() {
        // Branches 0 and default hold identical list-building code, so a change to the OrderData
        // mapping has to be made in both of them and in branch 2.
        switch (this.mode) {
            // Builds one OrderData per row, in cursor order; an empty result gives an empty list,
            // never null.
            case 0: {
                // The false and null arguments ask Room for a plain cursor with no in-memory copy
                // and no cancellation signal.
                Cursor cursor = DBUtil.query(this.orderDao.database, this.query, false, null);
                ArrayList orders;
                try {
                    // Each lookup throws if the query's projection lacks that column name, so a
                    // query that selects only some columns fails here before any row is read; the
                    // finally block still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeOwner");
                    int creatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                    int summeryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summery");
                    int summery2Index = CursorUtil.getColumnIndexOrThrow(cursor, "summery2");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int gpriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gprice");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int dateStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datestart");
                    int dateProcessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateprocess");
                    int dateCompleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datecomplete");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int orderLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderLink");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int ownerEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
                    int customerEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerEmail");
                    int customerAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerAddress");
                    int taxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
                    int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
                    int trackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track");
                    int instagramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagram");
                    // The list is sized from the row count up front, e.g. a cursor of 3 rows gives
                    // capacity 3 and, after the loop, 3 elements.
                    orders = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so the first call lands on row 0 and
                    // the loop ends when it returns false after the last row.
                    while (cursor.moveToNext()) {
                        // Text columns are checked with isNull first, so a SQL NULL becomes a Java
                        // null and is never passed to getString.
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String storeOwner = cursor.isNull(storeOwnerIndex) ? null : cursor.getString(storeOwnerIndex);
                        String creator = cursor.isNull(creatorIndex) ? null : cursor.getString(creatorIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                        String product = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                        String summery = cursor.isNull(summeryIndex) ? null : cursor.getString(summeryIndex);
                        String summery2 = cursor.isNull(summery2Index) ? null : cursor.getString(summery2Index);
                        String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
                        String gprice = cursor.isNull(gpriceIndex) ? null : cursor.getString(gpriceIndex);
                        String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        String dateStart = cursor.isNull(dateStartIndex) ? null : cursor.getString(dateStartIndex);
                        String dateProcess = cursor.isNull(dateProcessIndex) ? null : cursor.getString(dateProcessIndex);
                        String dateComplete = cursor.isNull(dateCompleteIndex) ? null : cursor.getString(dateCompleteIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        String progress = cursor.isNull(progressIndex) ? null : cursor.getString(progressIndex);
                        String orderLink = cursor.isNull(orderLinkIndex) ? null : cursor.getString(orderLinkIndex);
                        // Flags are stored as integers and any nonzero value counts as true, e.g.
                        // 0 gives false while 1 or 2 gives true; these and timestamp are read
                        // without a null check.
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        // Read as a 64-bit long, so epoch-style values beyond the int range are
                        // kept whole.
                        long timestamp = cursor.getLong(timestampIndex);
                        String ownerEmail = cursor.isNull(ownerEmailIndex) ? null : cursor.getString(ownerEmailIndex);
                        String customerEmail = cursor.isNull(customerEmailIndex) ? null : cursor.getString(customerEmailIndex);
                        String customerAddress = cursor.isNull(customerAddressIndex) ? null : cursor.getString(customerAddressIndex);
                        String tax = cursor.isNull(taxIndex) ? null : cursor.getString(taxIndex);
                        String discount = cursor.isNull(discountIndex) ? null : cursor.getString(discountIndex);
                        String track = cursor.isNull(trackIndex) ? null : cursor.getString(trackIndex);
                        String instagram = cursor.isNull(instagramIndex) ? null : cursor.getString(instagramIndex);
                        // Arguments are passed strictly by position, so this order must match the
                        // OrderData constructor's parameter order; swapping two String columns
                        // would compile and silently misfile the data.
                        orders.add(new OrderData(id, storeId, storeOwner, creator, name, phone, date, product,
                                summery, summery2, price, gprice, gender, dateStart, dateProcess, dateComplete,
                                status, progress, orderLink, synced, deleted, timestamp, ownerEmail,
                                customerEmail, customerAddress, tax, discount, track, instagram));
                    }
                } finally {
                    // Closing here covers both a normal finish and an exception from a column
                    // lookup or getter; the query itself is not released here but in finalize()
                    // for mode 0.
                    cursor.close();
                }
                // Reached only when the try block completed, so orders is always assigned at this
                // point.
                return orders;
            }
            // Returns the first column of the first row as an Integer, or null when there is no
            // row or that cell is NULL.
            case 1: {
                RoomDatabase database = this.orderDao.database;
                RoomSQLiteQuery query = this.query;
                Integer result = null;
                // Same plain-cursor call as the other branches, using local copies of the database
                // and query so the finally block releases exactly the query that was run.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // For example, a first row whose first column holds 5 gives
                    // Integer.valueOf(5); an empty cursor makes moveToFirst false and the result
                    // is null, and so is a NULL first cell, because the short-circuit skips
                    // getInt.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : result;
                } finally {
                    cursor.close();
                    // Runs after the cursor is closed, so this branch alone frees the query inside
                    // call(), which is why finalize() does not release it for mode 1.
                    query.release();
                }
            }
            // Reads at most one order: only the first row is mapped and any further rows are
            // ignored.
            case 2: {
                Cursor cursor = DBUtil.query(this.orderDao.database, this.query, false, null);
                OrderData order;
                try {
                    // Columns are looked up before moveToFirst, so a missing column throws even
                    // when the result has no rows.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeOwner");
                    int creatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                    int summeryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summery");
                    int summery2Index = CursorUtil.getColumnIndexOrThrow(cursor, "summery2");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int gpriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gprice");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int dateStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datestart");
                    int dateProcessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateprocess");
                    int dateCompleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datecomplete");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int orderLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderLink");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int ownerEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
                    int customerEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerEmail");
                    int customerAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerAddress");
                    int taxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
                    int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
                    int trackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track");
                    int instagramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagram");
                    // False for an empty result, which takes the else path and yields null instead
                    // of throwing.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String storeOwner = cursor.isNull(storeOwnerIndex) ? null : cursor.getString(storeOwnerIndex);
                        String creator = cursor.isNull(creatorIndex) ? null : cursor.getString(creatorIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                        String product = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                        String summery = cursor.isNull(summeryIndex) ? null : cursor.getString(summeryIndex);
                        String summery2 = cursor.isNull(summery2Index) ? null : cursor.getString(summery2Index);
                        String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
                        String gprice = cursor.isNull(gpriceIndex) ? null : cursor.getString(gpriceIndex);
                        String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        String dateStart = cursor.isNull(dateStartIndex) ? null : cursor.getString(dateStartIndex);
                        String dateProcess = cursor.isNull(dateProcessIndex) ? null : cursor.getString(dateProcessIndex);
                        String dateComplete = cursor.isNull(dateCompleteIndex) ? null : cursor.getString(dateCompleteIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        String progress = cursor.isNull(progressIndex) ? null : cursor.getString(progressIndex);
                        String orderLink = cursor.isNull(orderLinkIndex) ? null : cursor.getString(orderLinkIndex);
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        long timestamp = cursor.getLong(timestampIndex);
                        String ownerEmail = cursor.isNull(ownerEmailIndex) ? null : cursor.getString(ownerEmailIndex);
                        String customerEmail = cursor.isNull(customerEmailIndex) ? null : cursor.getString(customerEmailIndex);
                        String customerAddress = cursor.isNull(customerAddressIndex) ? null : cursor.getString(customerAddressIndex);
                        String tax = cursor.isNull(taxIndex) ? null : cursor.getString(taxIndex);
                        String discount = cursor.isNull(discountIndex) ? null : cursor.getString(discountIndex);
                        String track = cursor.isNull(trackIndex) ? null : cursor.getString(trackIndex);
                        String instagram = cursor.isNull(instagramIndex) ? null : cursor.getString(instagramIndex);
                        // Uses the same positional argument order as the list branches, so all
                        // three OrderData mappings must stay in step.
                        order = new OrderData(id, storeId, storeOwner, creator, name, phone, date, product,
                                summery, summery2, price, gprice, gender, dateStart, dateProcess, dateComplete,
                                status, progress, orderLink, synced, deleted, timestamp, ownerEmail,
                                customerEmail, customerAddress, tax, discount, track, instagram);
                    } else {
                        // An explicit null assignment so order is definitely assigned before the
                        // return below.
                        order = null;
                    }
                } finally {
                    // Only the cursor is closed; the query is released in finalize() for mode 2.
                    cursor.close();
                }
                return order;
            }
            // Handles mode 3 and every other value except 0, 1 and 2, producing the same list as
            // mode 0.
            default: {
                // Opens a fresh cursor each time call() runs, so repeated calls re-execute the
                // query and see current data.
                Cursor cursor = DBUtil.query(this.orderDao.database, this.query, false, null);
                ArrayList orders;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeOwner");
                    int creatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                    int summeryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summery");
                    int summery2Index = CursorUtil.getColumnIndexOrThrow(cursor, "summery2");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int gpriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gprice");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int dateStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datestart");
                    int dateProcessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateprocess");
                    int dateCompleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datecomplete");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int orderLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderLink");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int ownerEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
                    int customerEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerEmail");
                    int customerAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerAddress");
                    int taxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
                    int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
                    int trackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track");
                    int instagramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagram");
                    // Capacity comes from getCount, which for an empty result is 0 and yields an
                    // empty list.
                    orders = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String storeOwner = cursor.isNull(storeOwnerIndex) ? null : cursor.getString(storeOwnerIndex);
                        String creator = cursor.isNull(creatorIndex) ? null : cursor.getString(creatorIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                        String product = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                        String summery = cursor.isNull(summeryIndex) ? null : cursor.getString(summeryIndex);
                        String summery2 = cursor.isNull(summery2Index) ? null : cursor.getString(summery2Index);
                        String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
                        String gprice = cursor.isNull(gpriceIndex) ? null : cursor.getString(gpriceIndex);
                        String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                        String dateStart = cursor.isNull(dateStartIndex) ? null : cursor.getString(dateStartIndex);
                        String dateProcess = cursor.isNull(dateProcessIndex) ? null : cursor.getString(dateProcessIndex);
                        String dateComplete = cursor.isNull(dateCompleteIndex) ? null : cursor.getString(dateCompleteIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        String progress = cursor.isNull(progressIndex) ? null : cursor.getString(progressIndex);
                        String orderLink = cursor.isNull(orderLinkIndex) ? null : cursor.getString(orderLinkIndex);
                        // Same nonzero-is-true rule as branch 0, so both list branches map the
                        // flags identically.
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        long timestamp = cursor.getLong(timestampIndex);
                        String ownerEmail = cursor.isNull(ownerEmailIndex) ? null : cursor.getString(ownerEmailIndex);
                        String customerEmail = cursor.isNull(customerEmailIndex) ? null : cursor.getString(customerEmailIndex);
                        String customerAddress = cursor.isNull(customerAddressIndex) ? null : cursor.getString(customerAddressIndex);
                        String tax = cursor.isNull(taxIndex) ? null : cursor.getString(taxIndex);
                        String discount = cursor.isNull(discountIndex) ? null : cursor.getString(discountIndex);
                        String track = cursor.isNull(trackIndex) ? null : cursor.getString(trackIndex);
                        String instagram = cursor.isNull(instagramIndex) ? null : cursor.getString(instagramIndex);
                        // Appends in cursor order, so the list keeps whatever ordering the SQL
                        // itself imposes.
                        orders.add(new OrderData(id, storeId, storeOwner, creator, name, phone, date, product,
                                summery, summery2, price, gprice, gender, dateStart, dateProcess, dateComplete,
                                status, progress, orderLink, synced, deleted, timestamp, ownerEmail,
                                customerEmail, customerAddress, tax, discount, track, instagram));
                    }
                } finally {
                    // Closes the cursor even if a lookup throws; the query is released in
                    // finalize() for mode 3.
                    cursor.close();
                }
                // The returned list is newly allocated on each call and is not retained by this
                // object.
                return orders;
            }
        }
    }

    /**
     * Invoked by the garbage collector when the object becomes unreachable, not at a predictable
     * time; this is where modes 0, 2 and 3 return their query to Room.
     */
    @Override
    public void finalize() throws Throwable {
        // Mode 1 and any other value not listed fall to the default branch, because mode 1 already
        // released its query at the end of call().
        switch (this.mode) {
            // Releases the query used by the list branch once no more call() invocations can
            // happen.
            case 0: {
                this.query.release();
                return;
            }
            case 2: {
                this.query.release();
                return;
            }
            // Mode 3 produces a list through call()'s default branch but is released here like
            // mode 0, so the default branch of call() and this case agree only for mode 3.
            case 3: {
                this.query.release();
                return;
            }
            // Only this branch calls the superclass finalizer; the three release branches return
            // without it.
            default: {
                super.finalize();
                return;
            }
        }
    }
}
