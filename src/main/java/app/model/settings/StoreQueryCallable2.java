/*
 * Runs one prepared Room query and turns its cursor into StoreData objects or a single Integer,
 * picking the shape from an integer mode fixed at construction. call() dispatches on queryType:
 * modes 0 and 1 read every row into an ArrayList, mode 2 reads only the first row or yields null,
 * and any other value reads column 0 of the first row as an Integer. The three row readers each
 * look up 34 column positions by name once, then convert each row field by field, turning SQL NULL
 * text into Java null and integer flags into booleans by comparing with zero. Every branch closes
 * its cursor in a finally block; the RoomSQLiteQuery is released at the end of call() for the
 * integer mode, and from finalize() for modes 0 to 2.
 */
package app.model.settings;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Because call() returns Object, the caller has to cast the result to the type that matches
 * queryType: ArrayList<StoreData> for 0 and 1, StoreData for 2, and Integer for any other value.
 * The lists are never null, while the StoreData and Integer results are null when the query
 * returns no row, and the Integer is also null when its column is NULL.
 */
public final class StoreQueryCallable2 implements Callable<Object> {
    /**
     * Chooses both the reader used by call() and the cleanup done by finalize(). Only 0, 1 and 2
     * are matched explicitly, so any other value falls to the integer reader and its early
     * release, for example 3 or -1.
     */
    public final int queryType;

    /**
     * Only its database field is used, as the target of every DBUtil.query call. A null daoImpl is
     * not caught here and surfaces only when call() reads that field.
     */
    public final StoreDaoImpl daoImpl;
    /**
     * The prepared statement is executed as-is on each run of a row reader. It is released either
     * in the finally block of the integer branch or in finalize(). Once released, Room may hand
     * the instance back out from its pool, so it must not be executed again after that point.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three references without validation. The pairing of query and queryType is the
     * caller's responsibility: a query whose columns do not match the chosen mode fails only when
     * call() runs.
     */
    public StoreQueryCallable2(StoreDaoImpl daoImpl, RoomSQLiteQuery query, int queryType){
        this.queryType=queryType;
        this.daoImpl=daoImpl;
        this.query=query;
    }
    /**
     * Runs the query and converts every result row into a StoreData, keeping cursor order. An
     * empty result gives an empty list, never null. Column positions are resolved by name before
     * the loop, so the SELECT may list columns in any order, but it must include all 34 names used
     * below.
     */
    private final ArrayList<StoreData> getAllStore() {
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal. Rows are therefore read straight from the live cursor, which is why it has to be
        // closed in the finally block.
        final Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            // getColumnIndexOrThrow raises an exception when a name is absent from the result. A
            // query that drops or renames any of these columns therefore fails here, before any
            // row is read, and the finally block still closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            final int _cursorIndexOfStoreOwner = CursorUtil.getColumnIndexOrThrow(cursor, "storeOwner");
            final int _cursorIndexOfSetting1 = CursorUtil.getColumnIndexOrThrow(cursor, "setting1");
            final int _cursorIndexOfSetting2 = CursorUtil.getColumnIndexOrThrow(cursor, "setting2");
            final int _cursorIndexOfSetting3 = CursorUtil.getColumnIndexOrThrow(cursor, "setting3");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int _cursorIndexOfSelectedSortOptionMain = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSortOptionMain");
            final int _cursorIndexOfSelectedGroupOptionMain = CursorUtil.getColumnIndexOrThrow(cursor, "selectedGroupOptionMain");
            final int _cursorIndexOfSortAscendingMain = CursorUtil.getColumnIndexOrThrow(cursor, "sortAscendingMain");
            final int _cursorIndexOfGroupAscendingMain = CursorUtil.getColumnIndexOrThrow(cursor, "groupAscendingMain");
            final int _cursorIndexOfSelectedSortOptionCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSortOptionCustomer");
            final int _cursorIndexOfSelectedGroupOptionCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "selectedGroupOptionCustomer");
            final int _cursorIndexOfSortAscendingCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "sortAscendingCustomer");
            final int _cursorIndexOfGroupAscendingCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "groupAscendingCustomer");
            final int _cursorIndexOfSortProduct = CursorUtil.getColumnIndexOrThrow(cursor, "sortProduct");
            final int _cursorIndexOfAscProduct = CursorUtil.getColumnIndexOrThrow(cursor, "ascProduct");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
            final int _cursorIndexOfDefaultTax = CursorUtil.getColumnIndexOrThrow(cursor, "defaultTax");
            final int _cursorIndexOfInvoiceColor = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceColor");
            final int _cursorIndexOfRoundDigitNum = CursorUtil.getColumnIndexOrThrow(cursor, "roundDigitNum");
            final int _cursorIndexOfInvoiceStoreName = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreName");
            final int _cursorIndexOfInvoiceStoreAddress = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreAddress");
            final int _cursorIndexOfInvoiceStoreSummery = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreSummery");
            final int _cursorIndexOfDecimalBool = CursorUtil.getColumnIndexOrThrow(cursor, "decimalBool");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            final int _cursorIndexOfStampUrl = CursorUtil.getColumnIndexOrThrow(cursor, "stampUrl");
            final int _cursorIndexOfSignatureUrl = CursorUtil.getColumnIndexOrThrow(cursor, "signatureUrl");
            // getCount() only presizes the list and does not limit it. With 3 matching rows the
            // list starts with capacity 3 and ends with 3 entries, so it never has to grow during
            // the loop.
            final ArrayList<StoreData> _result = new ArrayList<StoreData>(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext() lands on row 0
            // and the loop ends after the last row. With zero rows the body never runs and the
            // empty list is returned.
            while (cursor.moveToNext()) {
                final String _tmpId;
                // Each text column is tested with isNull before getString, so that a stored SQL
                // NULL becomes a Java null in the StoreData. The same check is repeated for every
                // String field below.
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpSelected;
                final int _tmp;
                // Flag columns are stored as integers and read without an isNull check. Any
                // nonzero value gives true, so both 1 and 2 give true, and 0 gives false. The same
                // rule holds for the other eight boolean fields in this loop.
                _tmp = cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                final String _tmpStoreOwner;
                if (cursor.isNull(_cursorIndexOfStoreOwner)) {
                    _tmpStoreOwner = null;
                } else {
                    _tmpStoreOwner = cursor.getString(_cursorIndexOfStoreOwner);
                }
                final String _tmpSetting1;
                if (cursor.isNull(_cursorIndexOfSetting1)) {
                    _tmpSetting1 = null;
                } else {
                    _tmpSetting1 = cursor.getString(_cursorIndexOfSetting1);
                }
                final String _tmpSetting2;
                if (cursor.isNull(_cursorIndexOfSetting2)) {
                    _tmpSetting2 = null;
                } else {
                    _tmpSetting2 = cursor.getString(_cursorIndexOfSetting2);
                }
                final String _tmpSetting3;
                if (cursor.isNull(_cursorIndexOfSetting3)) {
                    _tmpSetting3 = null;
                } else {
                    _tmpSetting3 = cursor.getString(_cursorIndexOfSetting3);
                }
                final String _tmpLanguage;
                if (cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpSelectedSortOptionMain;
                if (cursor.isNull(_cursorIndexOfSelectedSortOptionMain)) {
                    _tmpSelectedSortOptionMain = null;
                } else {
                    _tmpSelectedSortOptionMain = cursor.getString(_cursorIndexOfSelectedSortOptionMain);
                }
                final String _tmpSelectedGroupOptionMain;
                if (cursor.isNull(_cursorIndexOfSelectedGroupOptionMain)) {
                    _tmpSelectedGroupOptionMain = null;
                } else {
                    _tmpSelectedGroupOptionMain = cursor.getString(_cursorIndexOfSelectedGroupOptionMain);
                }
                final boolean _tmpSortAscendingMain;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfSortAscendingMain);
                _tmpSortAscendingMain = _tmp_1 != 0;
                final boolean _tmpGroupAscendingMain;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfGroupAscendingMain);
                _tmpGroupAscendingMain = _tmp_2 != 0;
                final String _tmpSelectedSortOptionCustomer;
                if (cursor.isNull(_cursorIndexOfSelectedSortOptionCustomer)) {
                    _tmpSelectedSortOptionCustomer = null;
                } else {
                    _tmpSelectedSortOptionCustomer = cursor.getString(_cursorIndexOfSelectedSortOptionCustomer);
                }
                final String _tmpSelectedGroupOptionCustomer;
                if (cursor.isNull(_cursorIndexOfSelectedGroupOptionCustomer)) {
                    _tmpSelectedGroupOptionCustomer = null;
                } else {
                    _tmpSelectedGroupOptionCustomer = cursor.getString(_cursorIndexOfSelectedGroupOptionCustomer);
                }
                final boolean _tmpSortAscendingCustomer;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfSortAscendingCustomer);
                _tmpSortAscendingCustomer = _tmp_3 != 0;
                final boolean _tmpGroupAscendingCustomer;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfGroupAscendingCustomer);
                _tmpGroupAscendingCustomer = _tmp_4 != 0;
                final String _tmpSortProduct;
                if (cursor.isNull(_cursorIndexOfSortProduct)) {
                    _tmpSortProduct = null;
                } else {
                    _tmpSortProduct = cursor.getString(_cursorIndexOfSortProduct);
                }
                final boolean _tmpAscProduct;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfAscProduct);
                _tmpAscProduct = _tmp_5 != 0;
                final long _tmpTimestamp;
                // Read with getLong rather than getInt, so a value beyond the int range, such as
                // 5000000000, keeps all its digits. This column has no NULL branch and always
                // yields a primitive long.
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                final boolean _tmpDeleted;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_6 != 0;
                final boolean _tmpSynced;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp_7 != 0;
                final String _tmpEndDate;
                if (cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpCurrency;
                if (cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
                }
                final String _tmpOwnerEmail;
                if (cursor.isNull(_cursorIndexOfOwnerEmail)) {
                    _tmpOwnerEmail = null;
                } else {
                    _tmpOwnerEmail = cursor.getString(_cursorIndexOfOwnerEmail);
                }
                final String _tmpDefaultTax;
                if (cursor.isNull(_cursorIndexOfDefaultTax)) {
                    _tmpDefaultTax = null;
                } else {
                    _tmpDefaultTax = cursor.getString(_cursorIndexOfDefaultTax);
                }
                final String _tmpInvoiceColor;
                if (cursor.isNull(_cursorIndexOfInvoiceColor)) {
                    _tmpInvoiceColor = null;
                } else {
                    _tmpInvoiceColor = cursor.getString(_cursorIndexOfInvoiceColor);
                }
                // Kept as text like the other String fields, not parsed as a number. A stored
                // value of 2 reaches StoreData as the String "2", and any numeric conversion is
                // left to whoever reads it.
                final String _tmpRoundDigitNum;
                if (cursor.isNull(_cursorIndexOfRoundDigitNum)) {
                    _tmpRoundDigitNum = null;
                } else {
                    _tmpRoundDigitNum = cursor.getString(_cursorIndexOfRoundDigitNum);
                }
                final String _tmpInvoiceStoreName;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreName)) {
                    _tmpInvoiceStoreName = null;
                } else {
                    _tmpInvoiceStoreName = cursor.getString(_cursorIndexOfInvoiceStoreName);
                }
                final String _tmpInvoiceStoreAddress;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreAddress)) {
                    _tmpInvoiceStoreAddress = null;
                } else {
                    _tmpInvoiceStoreAddress = cursor.getString(_cursorIndexOfInvoiceStoreAddress);
                }
                final String _tmpInvoiceStoreSummery;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreSummery)) {
                    _tmpInvoiceStoreSummery = null;
                } else {
                    _tmpInvoiceStoreSummery = cursor.getString(_cursorIndexOfInvoiceStoreSummery);
                }
                // Same integer-to-boolean rule as the other flags: 0 gives false and every other
                // value gives true.
                final boolean _tmpDecimalBool;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfDecimalBool);
                _tmpDecimalBool = _tmp_8 != 0;
                final String _tmpLogoUrl;
                if (cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = cursor.getString(_cursorIndexOfLogoUrl);
                }
                final String _tmpStampUrl;
                if (cursor.isNull(_cursorIndexOfStampUrl)) {
                    _tmpStampUrl = null;
                } else {
                    _tmpStampUrl = cursor.getString(_cursorIndexOfStampUrl);
                }
                final String _tmpSignatureUrl;
                if (cursor.isNull(_cursorIndexOfSignatureUrl)) {
                    _tmpSignatureUrl = null;
                } else {
                    _tmpSignatureUrl = cursor.getString(_cursorIndexOfSignatureUrl);
                }
                // Arguments are passed by position, 34 in all, in the order the StoreData
                // constructor expects. Swapping two neighbours of the same type, such as two
                // Strings, would still compile but would store values in the wrong fields. Keep
                // this call in step with the matching calls in getStoreList() and getStore().
                _result.add(new StoreData(_tmpId,_tmpName,_tmpSelected,_tmpStoreOwner,_tmpSetting1,_tmpSetting2,_tmpSetting3,_tmpLanguage,_tmpSelectedSortOptionMain,_tmpSelectedGroupOptionMain,_tmpSortAscendingMain,_tmpGroupAscendingMain,_tmpSelectedSortOptionCustomer
                        ,_tmpSelectedGroupOptionCustomer,_tmpSortAscendingCustomer,_tmpGroupAscendingCustomer,_tmpSortProduct,_tmpAscProduct,_tmpTimestamp,_tmpDeleted,_tmpSynced,_tmpEndDate,_tmpCurrency,_tmpOwnerEmail,_tmpDefaultTax,_tmpInvoiceColor,_tmpRoundDigitNum
                        ,_tmpInvoiceStoreName,_tmpInvoiceStoreAddress,_tmpInvoiceStoreSummery,_tmpDecimalBool,_tmpLogoUrl,_tmpStampUrl,_tmpSignatureUrl));
            }
            // The list is returned only after the loop has finished. The finally block then closes
            // the cursor, and it runs as well when a conversion above throws.
            return _result;
        } finally {
            // Closing the cursor does not release query. For this mode the release is left to
            // finalize().
            cursor.close();
        }
    }
    /**
     * Reads rows exactly as getAllStore() does: same columns, same NULL and flag conversions, and
     * a full list as the result. Which of the two runs depends only on whether queryType is 0 or
     * 1, so the rows each one returns are decided by the SQL bound into query.
     */
    private final ArrayList<StoreData> getStoreList() {
        // Opened with no in-memory copy and no cancellation signal, so the cursor stays live until
        // the finally block closes it.
        final Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            // Every name must be present in the result set, or the lookup throws before the loop
            // starts. A missing column such as signatureUrl aborts the whole read even if all
            // other columns are there.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            final int _cursorIndexOfStoreOwner = CursorUtil.getColumnIndexOrThrow(cursor, "storeOwner");
            final int _cursorIndexOfSetting1 = CursorUtil.getColumnIndexOrThrow(cursor, "setting1");
            final int _cursorIndexOfSetting2 = CursorUtil.getColumnIndexOrThrow(cursor, "setting2");
            final int _cursorIndexOfSetting3 = CursorUtil.getColumnIndexOrThrow(cursor, "setting3");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int _cursorIndexOfSelectedSortOptionMain = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSortOptionMain");
            final int _cursorIndexOfSelectedGroupOptionMain = CursorUtil.getColumnIndexOrThrow(cursor, "selectedGroupOptionMain");
            final int _cursorIndexOfSortAscendingMain = CursorUtil.getColumnIndexOrThrow(cursor, "sortAscendingMain");
            final int _cursorIndexOfGroupAscendingMain = CursorUtil.getColumnIndexOrThrow(cursor, "groupAscendingMain");
            final int _cursorIndexOfSelectedSortOptionCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSortOptionCustomer");
            final int _cursorIndexOfSelectedGroupOptionCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "selectedGroupOptionCustomer");
            final int _cursorIndexOfSortAscendingCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "sortAscendingCustomer");
            final int _cursorIndexOfGroupAscendingCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "groupAscendingCustomer");
            final int _cursorIndexOfSortProduct = CursorUtil.getColumnIndexOrThrow(cursor, "sortProduct");
            final int _cursorIndexOfAscProduct = CursorUtil.getColumnIndexOrThrow(cursor, "ascProduct");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
            final int _cursorIndexOfDefaultTax = CursorUtil.getColumnIndexOrThrow(cursor, "defaultTax");
            final int _cursorIndexOfInvoiceColor = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceColor");
            final int _cursorIndexOfRoundDigitNum = CursorUtil.getColumnIndexOrThrow(cursor, "roundDigitNum");
            final int _cursorIndexOfInvoiceStoreName = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreName");
            final int _cursorIndexOfInvoiceStoreAddress = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreAddress");
            final int _cursorIndexOfInvoiceStoreSummery = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreSummery");
            final int _cursorIndexOfDecimalBool = CursorUtil.getColumnIndexOrThrow(cursor, "decimalBool");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            final int _cursorIndexOfStampUrl = CursorUtil.getColumnIndexOrThrow(cursor, "stampUrl");
            final int _cursorIndexOfSignatureUrl = CursorUtil.getColumnIndexOrThrow(cursor, "signatureUrl");
            // Presized from getCount(), so 0 rows give an empty list, which is returned as-is
            // rather than null.
            final ArrayList<StoreData> _result = new ArrayList<StoreData>(cursor.getCount());
            // Visits rows in the order the query returns them; the list keeps that order, so any
            // sorting must be done in the SQL.
            while (cursor.moveToNext()) {
                final String _tmpId;
                // SQL NULL in the id column becomes a null id in the StoreData; nothing here
                // rejects rows without an id.
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpSelected;
                final int _tmp;
                // No isNull check for this flag: a stored 1 gives true and a stored 0 gives false.
                _tmp = cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                final String _tmpStoreOwner;
                if (cursor.isNull(_cursorIndexOfStoreOwner)) {
                    _tmpStoreOwner = null;
                } else {
                    _tmpStoreOwner = cursor.getString(_cursorIndexOfStoreOwner);
                }
                final String _tmpSetting1;
                if (cursor.isNull(_cursorIndexOfSetting1)) {
                    _tmpSetting1 = null;
                } else {
                    _tmpSetting1 = cursor.getString(_cursorIndexOfSetting1);
                }
                final String _tmpSetting2;
                if (cursor.isNull(_cursorIndexOfSetting2)) {
                    _tmpSetting2 = null;
                } else {
                    _tmpSetting2 = cursor.getString(_cursorIndexOfSetting2);
                }
                final String _tmpSetting3;
                if (cursor.isNull(_cursorIndexOfSetting3)) {
                    _tmpSetting3 = null;
                } else {
                    _tmpSetting3 = cursor.getString(_cursorIndexOfSetting3);
                }
                final String _tmpLanguage;
                if (cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpSelectedSortOptionMain;
                if (cursor.isNull(_cursorIndexOfSelectedSortOptionMain)) {
                    _tmpSelectedSortOptionMain = null;
                } else {
                    _tmpSelectedSortOptionMain = cursor.getString(_cursorIndexOfSelectedSortOptionMain);
                }
                final String _tmpSelectedGroupOptionMain;
                if (cursor.isNull(_cursorIndexOfSelectedGroupOptionMain)) {
                    _tmpSelectedGroupOptionMain = null;
                } else {
                    _tmpSelectedGroupOptionMain = cursor.getString(_cursorIndexOfSelectedGroupOptionMain);
                }
                final boolean _tmpSortAscendingMain;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfSortAscendingMain);
                _tmpSortAscendingMain = _tmp_1 != 0;
                final boolean _tmpGroupAscendingMain;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfGroupAscendingMain);
                _tmpGroupAscendingMain = _tmp_2 != 0;
                final String _tmpSelectedSortOptionCustomer;
                if (cursor.isNull(_cursorIndexOfSelectedSortOptionCustomer)) {
                    _tmpSelectedSortOptionCustomer = null;
                } else {
                    _tmpSelectedSortOptionCustomer = cursor.getString(_cursorIndexOfSelectedSortOptionCustomer);
                }
                final String _tmpSelectedGroupOptionCustomer;
                if (cursor.isNull(_cursorIndexOfSelectedGroupOptionCustomer)) {
                    _tmpSelectedGroupOptionCustomer = null;
                } else {
                    _tmpSelectedGroupOptionCustomer = cursor.getString(_cursorIndexOfSelectedGroupOptionCustomer);
                }
                final boolean _tmpSortAscendingCustomer;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfSortAscendingCustomer);
                _tmpSortAscendingCustomer = _tmp_3 != 0;
                final boolean _tmpGroupAscendingCustomer;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfGroupAscendingCustomer);
                _tmpGroupAscendingCustomer = _tmp_4 != 0;
                final String _tmpSortProduct;
                if (cursor.isNull(_cursorIndexOfSortProduct)) {
                    _tmpSortProduct = null;
                } else {
                    _tmpSortProduct = cursor.getString(_cursorIndexOfSortProduct);
                }
                final boolean _tmpAscProduct;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfAscProduct);
                _tmpAscProduct = _tmp_5 != 0;
                final long _tmpTimestamp;
                // Timestamp goes through getLong into a primitive, so the StoreData always holds a
                // number here, never null.
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                final boolean _tmpDeleted;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_6 != 0;
                final boolean _tmpSynced;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp_7 != 0;
                final String _tmpEndDate;
                if (cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpCurrency;
                if (cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
                }
                final String _tmpOwnerEmail;
                if (cursor.isNull(_cursorIndexOfOwnerEmail)) {
                    _tmpOwnerEmail = null;
                } else {
                    _tmpOwnerEmail = cursor.getString(_cursorIndexOfOwnerEmail);
                }
                final String _tmpDefaultTax;
                if (cursor.isNull(_cursorIndexOfDefaultTax)) {
                    _tmpDefaultTax = null;
                } else {
                    _tmpDefaultTax = cursor.getString(_cursorIndexOfDefaultTax);
                }
                final String _tmpInvoiceColor;
                if (cursor.isNull(_cursorIndexOfInvoiceColor)) {
                    _tmpInvoiceColor = null;
                } else {
                    _tmpInvoiceColor = cursor.getString(_cursorIndexOfInvoiceColor);
                }
                final String _tmpRoundDigitNum;
                if (cursor.isNull(_cursorIndexOfRoundDigitNum)) {
                    _tmpRoundDigitNum = null;
                } else {
                    _tmpRoundDigitNum = cursor.getString(_cursorIndexOfRoundDigitNum);
                }
                final String _tmpInvoiceStoreName;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreName)) {
                    _tmpInvoiceStoreName = null;
                } else {
                    _tmpInvoiceStoreName = cursor.getString(_cursorIndexOfInvoiceStoreName);
                }
                final String _tmpInvoiceStoreAddress;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreAddress)) {
                    _tmpInvoiceStoreAddress = null;
                } else {
                    _tmpInvoiceStoreAddress = cursor.getString(_cursorIndexOfInvoiceStoreAddress);
                }
                final String _tmpInvoiceStoreSummery;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreSummery)) {
                    _tmpInvoiceStoreSummery = null;
                } else {
                    _tmpInvoiceStoreSummery = cursor.getString(_cursorIndexOfInvoiceStoreSummery);
                }
                final boolean _tmpDecimalBool;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfDecimalBool);
                _tmpDecimalBool = _tmp_8 != 0;
                final String _tmpLogoUrl;
                if (cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = cursor.getString(_cursorIndexOfLogoUrl);
                }
                final String _tmpStampUrl;
                if (cursor.isNull(_cursorIndexOfStampUrl)) {
                    _tmpStampUrl = null;
                } else {
                    _tmpStampUrl = cursor.getString(_cursorIndexOfStampUrl);
                }
                final String _tmpSignatureUrl;
                if (cursor.isNull(_cursorIndexOfSignatureUrl)) {
                    _tmpSignatureUrl = null;
                } else {
                    _tmpSignatureUrl = cursor.getString(_cursorIndexOfSignatureUrl);
                }
                // Same positional 34-argument order as in getAllStore(); a change to StoreData's
                // parameters has to be mirrored in all three constructor calls in this class.
                _result.add(new StoreData(_tmpId,_tmpName,_tmpSelected,_tmpStoreOwner,_tmpSetting1,_tmpSetting2,_tmpSetting3,_tmpLanguage,_tmpSelectedSortOptionMain,_tmpSelectedGroupOptionMain,_tmpSortAscendingMain,_tmpGroupAscendingMain,_tmpSelectedSortOptionCustomer
                        ,_tmpSelectedGroupOptionCustomer,_tmpSortAscendingCustomer,_tmpGroupAscendingCustomer,_tmpSortProduct,_tmpAscProduct,_tmpTimestamp,_tmpDeleted,_tmpSynced,_tmpEndDate,_tmpCurrency,_tmpOwnerEmail,_tmpDefaultTax,_tmpInvoiceColor,_tmpRoundDigitNum
                        ,_tmpInvoiceStoreName,_tmpInvoiceStoreAddress,_tmpInvoiceStoreSummery,_tmpDecimalBool,_tmpLogoUrl,_tmpStampUrl,_tmpSignatureUrl));
            }
            return _result;
        } finally {
            // Releasing query is again left to finalize(), because this is mode 1.
            cursor.close();
        }
    }
    /**
     * Returns a StoreData built from the first result row only, or null when the query yields no
     * rows; any further rows are ignored. The column lookups run before the row check, so a
     * missing column throws even when the result is empty.
     */
    private final StoreData getStore() {
        // Same uncopied, uncancellable cursor as the list readers, so it must be closed in the
        // finally block.
        final Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            // These lookups need only the column names, not a row, which is why an empty result
            // with the right columns passes them and reaches the null branch below.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            final int _cursorIndexOfStoreOwner = CursorUtil.getColumnIndexOrThrow(cursor, "storeOwner");
            final int _cursorIndexOfSetting1 = CursorUtil.getColumnIndexOrThrow(cursor, "setting1");
            final int _cursorIndexOfSetting2 = CursorUtil.getColumnIndexOrThrow(cursor, "setting2");
            final int _cursorIndexOfSetting3 = CursorUtil.getColumnIndexOrThrow(cursor, "setting3");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            final int _cursorIndexOfSelectedSortOptionMain = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSortOptionMain");
            final int _cursorIndexOfSelectedGroupOptionMain = CursorUtil.getColumnIndexOrThrow(cursor, "selectedGroupOptionMain");
            final int _cursorIndexOfSortAscendingMain = CursorUtil.getColumnIndexOrThrow(cursor, "sortAscendingMain");
            final int _cursorIndexOfGroupAscendingMain = CursorUtil.getColumnIndexOrThrow(cursor, "groupAscendingMain");
            final int _cursorIndexOfSelectedSortOptionCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "selectedSortOptionCustomer");
            final int _cursorIndexOfSelectedGroupOptionCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "selectedGroupOptionCustomer");
            final int _cursorIndexOfSortAscendingCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "sortAscendingCustomer");
            final int _cursorIndexOfGroupAscendingCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "groupAscendingCustomer");
            final int _cursorIndexOfSortProduct = CursorUtil.getColumnIndexOrThrow(cursor, "sortProduct");
            final int _cursorIndexOfAscProduct = CursorUtil.getColumnIndexOrThrow(cursor, "ascProduct");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(cursor, "ownerEmail");
            final int _cursorIndexOfDefaultTax = CursorUtil.getColumnIndexOrThrow(cursor, "defaultTax");
            final int _cursorIndexOfInvoiceColor = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceColor");
            final int _cursorIndexOfRoundDigitNum = CursorUtil.getColumnIndexOrThrow(cursor, "roundDigitNum");
            final int _cursorIndexOfInvoiceStoreName = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreName");
            final int _cursorIndexOfInvoiceStoreAddress = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreAddress");
            final int _cursorIndexOfInvoiceStoreSummery = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStoreSummery");
            final int _cursorIndexOfDecimalBool = CursorUtil.getColumnIndexOrThrow(cursor, "decimalBool");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            final int _cursorIndexOfStampUrl = CursorUtil.getColumnIndexOrThrow(cursor, "stampUrl");
            final int _cursorIndexOfSignatureUrl = CursorUtil.getColumnIndexOrThrow(cursor, "signatureUrl");
            // Declared final and assigned in both branches, so every path through the if leaves
            // exactly one value to return.
            final StoreData _result;
            // moveToFirst() both tests for a row and positions on it. With two matching rows, only
            // the first is converted, so the query's ORDER BY or LIMIT decides which store comes
            // back.
            if (cursor.moveToFirst()) {
                final String _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpSelected;
                final int _tmp;
                // Integer flags become booleans by comparison with zero; for example, 0 gives
                // false and 5 gives true.
                _tmp = cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                final String _tmpStoreOwner;
                if (cursor.isNull(_cursorIndexOfStoreOwner)) {
                    _tmpStoreOwner = null;
                } else {
                    _tmpStoreOwner = cursor.getString(_cursorIndexOfStoreOwner);
                }
                final String _tmpSetting1;
                if (cursor.isNull(_cursorIndexOfSetting1)) {
                    _tmpSetting1 = null;
                } else {
                    _tmpSetting1 = cursor.getString(_cursorIndexOfSetting1);
                }
                final String _tmpSetting2;
                if (cursor.isNull(_cursorIndexOfSetting2)) {
                    _tmpSetting2 = null;
                } else {
                    _tmpSetting2 = cursor.getString(_cursorIndexOfSetting2);
                }
                final String _tmpSetting3;
                if (cursor.isNull(_cursorIndexOfSetting3)) {
                    _tmpSetting3 = null;
                } else {
                    _tmpSetting3 = cursor.getString(_cursorIndexOfSetting3);
                }
                final String _tmpLanguage;
                if (cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
                }
                final String _tmpSelectedSortOptionMain;
                if (cursor.isNull(_cursorIndexOfSelectedSortOptionMain)) {
                    _tmpSelectedSortOptionMain = null;
                } else {
                    _tmpSelectedSortOptionMain = cursor.getString(_cursorIndexOfSelectedSortOptionMain);
                }
                final String _tmpSelectedGroupOptionMain;
                if (cursor.isNull(_cursorIndexOfSelectedGroupOptionMain)) {
                    _tmpSelectedGroupOptionMain = null;
                } else {
                    _tmpSelectedGroupOptionMain = cursor.getString(_cursorIndexOfSelectedGroupOptionMain);
                }
                final boolean _tmpSortAscendingMain;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfSortAscendingMain);
                _tmpSortAscendingMain = _tmp_1 != 0;
                final boolean _tmpGroupAscendingMain;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfGroupAscendingMain);
                _tmpGroupAscendingMain = _tmp_2 != 0;
                final String _tmpSelectedSortOptionCustomer;
                if (cursor.isNull(_cursorIndexOfSelectedSortOptionCustomer)) {
                    _tmpSelectedSortOptionCustomer = null;
                } else {
                    _tmpSelectedSortOptionCustomer = cursor.getString(_cursorIndexOfSelectedSortOptionCustomer);
                }
                final String _tmpSelectedGroupOptionCustomer;
                if (cursor.isNull(_cursorIndexOfSelectedGroupOptionCustomer)) {
                    _tmpSelectedGroupOptionCustomer = null;
                } else {
                    _tmpSelectedGroupOptionCustomer = cursor.getString(_cursorIndexOfSelectedGroupOptionCustomer);
                }
                final boolean _tmpSortAscendingCustomer;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfSortAscendingCustomer);
                _tmpSortAscendingCustomer = _tmp_3 != 0;
                final boolean _tmpGroupAscendingCustomer;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfGroupAscendingCustomer);
                _tmpGroupAscendingCustomer = _tmp_4 != 0;
                final String _tmpSortProduct;
                if (cursor.isNull(_cursorIndexOfSortProduct)) {
                    _tmpSortProduct = null;
                } else {
                    _tmpSortProduct = cursor.getString(_cursorIndexOfSortProduct);
                }
                final boolean _tmpAscProduct;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfAscProduct);
                _tmpAscProduct = _tmp_5 != 0;
                final long _tmpTimestamp;
                // Read as a long with no NULL branch, like in the list readers.
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                final boolean _tmpDeleted;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_6 != 0;
                final boolean _tmpSynced;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp_7 != 0;
                final String _tmpEndDate;
                if (cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
                }
                final String _tmpCurrency;
                if (cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
                }
                final String _tmpOwnerEmail;
                if (cursor.isNull(_cursorIndexOfOwnerEmail)) {
                    _tmpOwnerEmail = null;
                } else {
                    _tmpOwnerEmail = cursor.getString(_cursorIndexOfOwnerEmail);
                }
                final String _tmpDefaultTax;
                if (cursor.isNull(_cursorIndexOfDefaultTax)) {
                    _tmpDefaultTax = null;
                } else {
                    _tmpDefaultTax = cursor.getString(_cursorIndexOfDefaultTax);
                }
                final String _tmpInvoiceColor;
                if (cursor.isNull(_cursorIndexOfInvoiceColor)) {
                    _tmpInvoiceColor = null;
                } else {
                    _tmpInvoiceColor = cursor.getString(_cursorIndexOfInvoiceColor);
                }
                final String _tmpRoundDigitNum;
                if (cursor.isNull(_cursorIndexOfRoundDigitNum)) {
                    _tmpRoundDigitNum = null;
                } else {
                    _tmpRoundDigitNum = cursor.getString(_cursorIndexOfRoundDigitNum);
                }
                final String _tmpInvoiceStoreName;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreName)) {
                    _tmpInvoiceStoreName = null;
                } else {
                    _tmpInvoiceStoreName = cursor.getString(_cursorIndexOfInvoiceStoreName);
                }
                final String _tmpInvoiceStoreAddress;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreAddress)) {
                    _tmpInvoiceStoreAddress = null;
                } else {
                    _tmpInvoiceStoreAddress = cursor.getString(_cursorIndexOfInvoiceStoreAddress);
                }
                final String _tmpInvoiceStoreSummery;
                if (cursor.isNull(_cursorIndexOfInvoiceStoreSummery)) {
                    _tmpInvoiceStoreSummery = null;
                } else {
                    _tmpInvoiceStoreSummery = cursor.getString(_cursorIndexOfInvoiceStoreSummery);
                }
                final boolean _tmpDecimalBool;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfDecimalBool);
                _tmpDecimalBool = _tmp_8 != 0;
                final String _tmpLogoUrl;
                if (cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = cursor.getString(_cursorIndexOfLogoUrl);
                }
                final String _tmpStampUrl;
                if (cursor.isNull(_cursorIndexOfStampUrl)) {
                    _tmpStampUrl = null;
                } else {
                    _tmpStampUrl = cursor.getString(_cursorIndexOfStampUrl);
                }
                final String _tmpSignatureUrl;
                if (cursor.isNull(_cursorIndexOfSignatureUrl)) {
                    _tmpSignatureUrl = null;
                } else {
                    _tmpSignatureUrl = cursor.getString(_cursorIndexOfSignatureUrl);
                }
                // Same 34 arguments in the same order as the list readers' constructor calls,
                // built once rather than inside a loop.
                _result = new StoreData(_tmpId,_tmpName,_tmpSelected,_tmpStoreOwner,_tmpSetting1,_tmpSetting2,_tmpSetting3,_tmpLanguage,_tmpSelectedSortOptionMain,_tmpSelectedGroupOptionMain,_tmpSortAscendingMain,_tmpGroupAscendingMain,_tmpSelectedSortOptionCustomer,_tmpSelectedGroupOptionCustomer,_tmpSortAscendingCustomer,_tmpGroupAscendingCustomer,_tmpSortProduct,_tmpAscProduct,_tmpTimestamp,_tmpDeleted,_tmpSynced,_tmpEndDate,_tmpCurrency,_tmpOwnerEmail,_tmpDefaultTax,_tmpInvoiceColor,_tmpRoundDigitNum,_tmpInvoiceStoreName,_tmpInvoiceStoreAddress,_tmpInvoiceStoreSummery,_tmpDecimalBool,_tmpLogoUrl,_tmpStampUrl,_tmpSignatureUrl);
            } else {
                // An empty result is signalled by null rather than an exception, so callers of
                // mode 2 must check for null before use.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed on every path, including the empty-result path, but query is
            // left for finalize().
            cursor.close();
        }
    }
    /**
     * Dispatches on queryType and returns the chosen reader's result as a plain Object. Modes 0 to
     * 2 run query again on every call, so two calls read the rows twice. The default branch
     * releases query in its finally block, so in that mode the instance can be called only once.
     */
    @Override
    public Object call() {
        // Only the first three values have their own reader; everything else, including negative
        // values, goes to the integer reader.
        switch(queryType){
            // Mode 0 returns a possibly empty ArrayList<StoreData>, never null.
            case 0:
                return getAllStore();
            // Mode 1 produces the same kind of list as mode 0, through an identical reader.
            case 1:
                return getStoreList();
            // Mode 2 is the only row mode that can return null, when there is no first row.
            case 2:
                return getStore();
            // Covers every queryType other than 0, 1 and 2, and is the only branch that releases
            // query itself.
            default: {
                // Single integer result (null if no row); the query is released right after reading
                final Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
                // The cursor is opened before the try, so if the query itself fails there is
                // nothing to close, and query is not released by this branch.
                try {
                    // The && short-circuits: with no rows isNull is never called and the result is
                    // null. A first row holding 7 gives Integer 7, and a NULL there gives null.
                    // Only column 0 is read, so the integer wanted must be the first selected
                    // column.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // The cursor is closed before the query is released; both run whether the read
                    // succeeds or throws.
                    cursor.close();
                    // After this, query must not be executed again; finalize() skips releasing it
                    // for this mode.
                    query.release();
                }
            }
        }
    }

    /**
     * Releases query when the garbage collector finalizes the object, for modes 0 to 2, whose
     * call() paths leave it unreleased. For every other mode query was already released in call(),
     * so only the superclass finalizer runs. The collector decides when this happens, so in modes
     * 0 to 2 the release does not follow call() at any predictable point.
     */
    @Override
    public void finalize() throws Throwable {
        // Must mirror call()'s switch: each mode whose call() branch does not release query has to
        // release it here, and the default mode must not release it a second time.
        switch(queryType){
            case 0:
                // Mode 0 gets its only release here, because getAllStore() only closes its cursor.
                query.release();
                return;
            case 1:
                // Mode 1 is handled like mode 0.
                query.release();
                return;
            case 2:
                // Mode 2 is released here as well, whether getStore() found a row or returned
                // null.
                query.release();
                return;
            default:
                // Integer-mode instances delegate to Object's finalizer, because their query was
                // already released at the end of call().
                super.finalize();
                return;
        }
    }
}
