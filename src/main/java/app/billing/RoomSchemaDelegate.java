/*
 * Builds, tears down and checks the SQLite schema of the app's Room database: nine record tables
 * plus Room's own bookkeeping table. Room's open helper drives it. createAllTables runs on a new
 * file, dropAllTables runs when it rebuilds instead of migrating, onPreMigrate and onPostMigrate
 * bracket migrations, onValidateSchema compares the live tables with the expected shape, and
 * onOpen finishes each open. The only state is the database field, whose callback list receives
 * onCreate, onOpen and onDestructiveMigration events and which onOpen wires to the opened
 * connection. The CREATE statements and the column maps in onValidateSchema describe the same
 * tables, so any change to one has to be mirrored in the other.
 */
package app.billing;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.welralix.oms.data.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Creates, drops and validates the AppDatabase schema and forwards lifecycle events to its callbacks. */
public final class RoomSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Generated database object that every lifecycle method below goes through, for its callback
     * list and connection wiring; being final, it stays the same object for the delegate's whole
     * life.
     */
    public final AppDatabase_Impl database;

    /**
     * Takes the database whose callbacks and invalidation tracker the lifecycle methods use;
     * nothing checks it for null, so a null argument would only fail later, when a lifecycle
     * method dereferences it.
     */
    public RoomSchemaDelegate(AppDatabase_Impl database) {
        // The 31 handed to the base class is the schema version this delegate describes, the
        // number Room's open helper measures upgrades and downgrades of the stored file against.
        super(31);
        this.database = database;
    }

    /**
     * Runs on a brand-new database file to lay down every table; each entity table has a TEXT
     * primary key named id and NOT NULL on every column, which is what the notNull flag true and
     * key position 1 on id in onValidateSchema expect.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // OrderData has 29 columns; price, gprice, tax and discount are TEXT, so ORDER BY or
        // comparisons on them in SQL are textual, e.g. '10' sorts before '9'.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `OrderData` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `storeOwner` TEXT NOT NULL, `creator` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `date` TEXT NOT NULL, `product` TEXT NOT NULL, `summery` TEXT NOT NULL, `summery2` TEXT NOT NULL, `price` TEXT NOT NULL, `gprice` TEXT NOT NULL, `gender` TEXT NOT NULL, `datestart` TEXT NOT NULL, `dateprocess` TEXT NOT NULL, `datecomplete` TEXT NOT NULL, `status` TEXT NOT NULL, `progress` TEXT NOT NULL, `orderLink` TEXT NOT NULL, `synced` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `ownerEmail` TEXT NOT NULL, `customerEmail` TEXT NOT NULL, `customerAddress` TEXT NOT NULL, `tax` TEXT NOT NULL, `discount` TEXT NOT NULL, `track` TEXT NOT NULL, `instagram` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // StoreData has 34 columns, the widest table here; every setting, sort and invoice field
        // is NOT NULL, so inserts have to supply a value for each one.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `StoreData` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `selected` INTEGER NOT NULL, `storeOwner` TEXT NOT NULL, `setting1` TEXT NOT NULL, `setting2` TEXT NOT NULL, `setting3` TEXT NOT NULL, `language` TEXT NOT NULL, `selectedSortOptionMain` TEXT NOT NULL, `selectedGroupOptionMain` TEXT NOT NULL, `sortAscendingMain` INTEGER NOT NULL, `groupAscendingMain` INTEGER NOT NULL, `selectedSortOptionCustomer` TEXT NOT NULL, `selectedGroupOptionCustomer` TEXT NOT NULL, `sortAscendingCustomer` INTEGER NOT NULL, `groupAscendingCustomer` INTEGER NOT NULL, `sortProduct` TEXT NOT NULL, `ascProduct` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `endDate` TEXT NOT NULL, `currency` TEXT NOT NULL, `ownerEmail` TEXT NOT NULL, `defaultTax` TEXT NOT NULL, `invoiceColor` TEXT NOT NULL, `roundDigitNum` TEXT NOT NULL, `invoiceStoreName` TEXT NOT NULL, `invoiceStoreAddress` TEXT NOT NULL, `invoiceStoreSummery` TEXT NOT NULL, `decimalBool` INTEGER NOT NULL, `logoUrl` TEXT NOT NULL, `stampUrl` TEXT NOT NULL, `signatureUrl` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // StepsData has 9 columns; rank is INTEGER, so ordering by it in SQL is numeric, unlike
        // the TEXT amounts elsewhere.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `StepsData` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `rank` INTEGER NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `shared` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        );
        // EmployeeData has 19 columns; the twelve can... columns are all INTEGER NOT NULL and have
        // no DEFAULT clause, so every insert must set each one explicitly.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `EmployeeData` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `name` TEXT NOT NULL, `nameOfEmployee` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `canInsertOrders` INTEGER NOT NULL, `canDeleteOrders` INTEGER NOT NULL, `canManageProducts` INTEGER NOT NULL, `canSeeOrdersCreatedByOthers` INTEGER NOT NULL, `canSeeCustomerInfo` INTEGER NOT NULL, `canManagePayments` INTEGER NOT NULL, `canSeePayments` INTEGER NOT NULL, `canSeeSteps` INTEGER NOT NULL, `canManageSteps` INTEGER NOT NULL, `canEditOrders` INTEGER NOT NULL, `canSendMessages` INTEGER NOT NULL, `canSearchInData` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        );
        // StepsDataForOrder has 13 columns and, unlike the other record tables, no deleted column,
        // so queries that filter on deleted cannot be reused for it; orderId is a plain TEXT
        // column with no FOREIGN KEY, so SQLite does not check that the order exists.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `StepsDataForOrder` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `rank` INTEGER NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `admin` TEXT NOT NULL, `done` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `adminName` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // PaymentData has 12 columns; amount is TEXT, and orderId, like the other orderId columns,
        // has no FOREIGN KEY clause, which matches the empty foreign-key sets in onValidateSchema.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `PaymentData` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `customerName` TEXT NOT NULL, `details` TEXT NOT NULL, `amount` TEXT NOT NULL, `date` TEXT NOT NULL, `admin` TEXT NOT NULL, `synced` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `method` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // ProductData has 10 columns; group is an SQL keyword, so the backquotes are what let it
        // be a column name, and raw queries on it need the same quoting.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ProductData` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `price` TEXT NOT NULL, `name` TEXT NOT NULL, `unit` TEXT NOT NULL, `group` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        );
        // ProductOrderData has 14 columns; count and group are backquoted for the same keyword
        // reason, and count is TEXT like price.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ProductOrderData` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `price` TEXT NOT NULL, `count` TEXT NOT NULL, `name` TEXT NOT NULL, `unit` TEXT NOT NULL, `group` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `date` TEXT NOT NULL, `admin` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        );
        // CustomerData has 11 columns, including instagram, which OrderData also carries.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `CustomerData` (`id` TEXT NOT NULL, `storeId` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `address` TEXT NOT NULL, `gender` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `instagram` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // Room's own bookkeeping table, created in the same pass as the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 with INSERT OR REPLACE keeps exactly one row even if this runs again;
        // Room's open helper reads the stored string on later opens and stops the open if it
        // differs from the identity it was built with.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be9b25abead030963cbec7f3b965ca2b')");
    }

    /**
     * Called when Room rebuilds the file instead of migrating it: the nine entity tables are
     * dropped, then callbacks hear onDestructiveMigration; room_master_table is not dropped here.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps each drop from throwing on a partly built file that lacks some of these
        // tables.
        db.execSQL("DROP TABLE IF EXISTS `OrderData`");
        db.execSQL("DROP TABLE IF EXISTS `StoreData`");
        db.execSQL("DROP TABLE IF EXISTS `StepsData`");
        db.execSQL("DROP TABLE IF EXISTS `EmployeeData`");
        db.execSQL("DROP TABLE IF EXISTS `StepsDataForOrder`");
        db.execSQL("DROP TABLE IF EXISTS `PaymentData`");
        db.execSQL("DROP TABLE IF EXISTS `ProductData`");
        db.execSQL("DROP TABLE IF EXISTS `ProductOrderData`");
        db.execSQL("DROP TABLE IF EXISTS `CustomerData`");
        // Callbacks are notified only after all nine drops, so they see a database with no entity
        // tables; a null list skips notification entirely.
        List list = database.getCallbacks();
        if (list != null) {
            // The list is raw, so each element is cast to RoomDatabase.Callback; an element of any
            // other type would throw ClassCastException and the callbacks after it would not be
            // called.
            for (Object cb : list) {
                ((RoomDatabase.Callback) cb).onDestructiveMigration(db);
            }
        }
    }

    /**
     * Runs after the tables of a new file are created and only forwards to callbacks, so anything
     * they write lands in fully built tables.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Same null-list guard and in-order delivery as in dropAllTables.
        List list = database.getCallbacks();
        if (list != null) {
            for (Object cb : list) {
                ((RoomDatabase.Callback) cb).onCreate(db);
            }
        }
    }

    /**
     * Runs on every open. The order is fixed: the database object is given the connection and its
     * invalidation tracker is set up first, and callbacks run last.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Storing the connection first means code reached from a callback through the database
        // object works on the same connection the callbacks were given.
        database.setDatabase(db);
        // Tracker setup also comes before callbacks; moving it after them would let callback
        // writes happen before the tracker is ready on this connection.
        database.internalInitInvalidationTracker(db);
        // Callbacks are told last, in list order, receiving the same connection object.
        List list = database.getCallbacks();
        if (list != null) {
            for (Object cb : list) {
                ((RoomDatabase.Callback) cb).onOpen(db);
            }
        }
    }

    /**
     * Runs before migration steps are applied.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search content sync triggers, so a migration that alters or
        // recreates tables does not run into them.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Left empty; checking the shape of the tables after a migration is done by onValidateSchema.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {}

    /**
     * Checks the nine tables in a fixed order and returns at the first mismatch, so a report names
     * only one table even when several differ. Each check builds a name-keyed map of expected
     * columns, wraps it in a TableInfo with empty foreign-key and index sets, reads the live table
     * with TableInfo.read and compares the two with equals.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map's initial capacity is the table's column count, 29 here; columns are compared as
        // map entries keyed by name, so the column order in the CREATE text has no effect on the
        // result.
        Map tables = new HashMap(29);
        // The arguments are name, declared type, not-null flag, primary-key position and default
        // value; position 1 marks id as the only key column, 0 keeps a column out of the key, and
        // the null default matches the absence of DEFAULT clauses.
        tables.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables.put("storeOwner", new TableInfo.Column("storeOwner", "TEXT", true, 0, null, 1));
        tables.put("creator", new TableInfo.Column("creator", "TEXT", true, 0, null, 1));
        tables.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        tables.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        tables.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, 1));
        tables.put("summery", new TableInfo.Column("summery", "TEXT", true, 0, null, 1));
        tables.put("summery2", new TableInfo.Column("summery2", "TEXT", true, 0, null, 1));
        tables.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        tables.put("gprice", new TableInfo.Column("gprice", "TEXT", true, 0, null, 1));
        tables.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        tables.put("datestart", new TableInfo.Column("datestart", "TEXT", true, 0, null, 1));
        tables.put("dateprocess", new TableInfo.Column("dateprocess", "TEXT", true, 0, null, 1));
        tables.put("datecomplete", new TableInfo.Column("datecomplete", "TEXT", true, 0, null, 1));
        tables.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        tables.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, 1));
        tables.put("orderLink", new TableInfo.Column("orderLink", "TEXT", true, 0, null, 1));
        // The declared type has to agree with the CREATE text: making synced TEXT there while this
        // says INTEGER would fail the check for OrderData.
        tables.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        tables.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, 1));
        tables.put("customerEmail", new TableInfo.Column("customerEmail", "TEXT", true, 0, null, 1));
        tables.put("customerAddress", new TableInfo.Column("customerAddress", "TEXT", true, 0, null, 1));
        tables.put("tax", new TableInfo.Column("tax", "TEXT", true, 0, null, 1));
        tables.put("discount", new TableInfo.Column("discount", "TEXT", true, 0, null, 1));
        tables.put("track", new TableInfo.Column("track", "TEXT", true, 0, null, 1));
        tables.put("instagram", new TableInfo.Column("instagram", "TEXT", true, 0, null, 1));
        // The two empty sets state that the table has no foreign keys and no indices; adding
        // either to the table means listing it here too, or the comparison fails.
        TableInfo expected1 = new TableInfo("OrderData", tables, new HashSet(0), new HashSet(0));
        // Reads the live definition from the open connection; for a table that does not exist, the
        // result has no columns, so the equals check below fails.
        TableInfo actual1 = TableInfo.read(db, "OrderData");
        // On a mismatch the message carries the table and entity class names plus both
        // descriptions, e.g. an Expected part listing 29 columns against a Found part listing 28
        // if one column is missing.
        if (!expected1.equals(actual1)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "OrderData(com.welralix.oms.data.order.OrderData).\n Expected:\n" + expected1 + "\n Found:\n" + actual1);
        }
        // StoreData expects 34 columns, the same count as its CREATE statement; a new setting
        // column needs an entry here as well.
        Map tables2 = new HashMap(34);
        tables2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables2.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        tables2.put("storeOwner", new TableInfo.Column("storeOwner", "TEXT", true, 0, null, 1));
        tables2.put("setting1", new TableInfo.Column("setting1", "TEXT", true, 0, null, 1));
        tables2.put("setting2", new TableInfo.Column("setting2", "TEXT", true, 0, null, 1));
        tables2.put("setting3", new TableInfo.Column("setting3", "TEXT", true, 0, null, 1));
        tables2.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        tables2.put("selectedSortOptionMain", new TableInfo.Column("selectedSortOptionMain", "TEXT", true, 0, null, 1));
        tables2.put("selectedGroupOptionMain", new TableInfo.Column("selectedGroupOptionMain", "TEXT", true, 0, null, 1));
        tables2.put("sortAscendingMain", new TableInfo.Column("sortAscendingMain", "INTEGER", true, 0, null, 1));
        tables2.put("groupAscendingMain", new TableInfo.Column("groupAscendingMain", "INTEGER", true, 0, null, 1));
        tables2.put("selectedSortOptionCustomer", new TableInfo.Column("selectedSortOptionCustomer", "TEXT", true, 0, null, 1));
        tables2.put("selectedGroupOptionCustomer", new TableInfo.Column("selectedGroupOptionCustomer", "TEXT", true, 0, null, 1));
        tables2.put("sortAscendingCustomer", new TableInfo.Column("sortAscendingCustomer", "INTEGER", true, 0, null, 1));
        tables2.put("groupAscendingCustomer", new TableInfo.Column("groupAscendingCustomer", "INTEGER", true, 0, null, 1));
        tables2.put("sortProduct", new TableInfo.Column("sortProduct", "TEXT", true, 0, null, 1));
        tables2.put("ascProduct", new TableInfo.Column("ascProduct", "INTEGER", true, 0, null, 1));
        tables2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables2.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables2.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        tables2.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
        tables2.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        tables2.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, 1));
        tables2.put("defaultTax", new TableInfo.Column("defaultTax", "TEXT", true, 0, null, 1));
        tables2.put("invoiceColor", new TableInfo.Column("invoiceColor", "TEXT", true, 0, null, 1));
        tables2.put("roundDigitNum", new TableInfo.Column("roundDigitNum", "TEXT", true, 0, null, 1));
        tables2.put("invoiceStoreName", new TableInfo.Column("invoiceStoreName", "TEXT", true, 0, null, 1));
        tables2.put("invoiceStoreAddress", new TableInfo.Column("invoiceStoreAddress", "TEXT", true, 0, null, 1));
        tables2.put("invoiceStoreSummery", new TableInfo.Column("invoiceStoreSummery", "TEXT", true, 0, null, 1));
        tables2.put("decimalBool", new TableInfo.Column("decimalBool", "INTEGER", true, 0, null, 1));
        tables2.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, 1));
        tables2.put("stampUrl", new TableInfo.Column("stampUrl", "TEXT", true, 0, null, 1));
        tables2.put("signatureUrl", new TableInfo.Column("signatureUrl", "TEXT", true, 0, null, 1));
        TableInfo expected2 = new TableInfo("StoreData", tables2, new HashSet(0), new HashSet(0));
        TableInfo actual2 = TableInfo.read(db, "StoreData");
        // Because checks stop at the first failure, a StoreData mismatch is reported only when
        // OrderData already matched.
        if (!expected2.equals(actual2)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "StoreData(com.welralix.oms.data.store.StoreData).\n Expected:\n" + expected2 + "\n Found:\n" + actual2);
        }
        // StepsData expects 9 columns, with rank and shared as INTEGER.
        Map tables3 = new HashMap(9);
        tables3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables3.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables3.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        tables3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables3.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        tables3.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables3.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables3.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        tables3.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, 1));
        TableInfo expected3 = new TableInfo("StepsData", tables3, new HashSet(0), new HashSet(0));
        TableInfo actual3 = TableInfo.read(db, "StepsData");
        if (!expected3.equals(actual3)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "StepsData(com.welralix.oms.data.step.StepsData).\n Expected:\n" + expected3 + "\n Found:\n" + actual3);
        }
        // EmployeeData expects 19 columns; each of the twelve can... flags must appear here as
        // INTEGER, not null and outside the key.
        Map tables4 = new HashMap(19);
        tables4.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables4.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables4.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables4.put("nameOfEmployee", new TableInfo.Column("nameOfEmployee", "TEXT", true, 0, null, 1));
        tables4.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables4.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables4.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        tables4.put("canInsertOrders", new TableInfo.Column("canInsertOrders", "INTEGER", true, 0, null, 1));
        tables4.put("canDeleteOrders", new TableInfo.Column("canDeleteOrders", "INTEGER", true, 0, null, 1));
        tables4.put("canManageProducts", new TableInfo.Column("canManageProducts", "INTEGER", true, 0, null, 1));
        tables4.put("canSeeOrdersCreatedByOthers", new TableInfo.Column("canSeeOrdersCreatedByOthers", "INTEGER", true, 0, null, 1));
        tables4.put("canSeeCustomerInfo", new TableInfo.Column("canSeeCustomerInfo", "INTEGER", true, 0, null, 1));
        tables4.put("canManagePayments", new TableInfo.Column("canManagePayments", "INTEGER", true, 0, null, 1));
        tables4.put("canSeePayments", new TableInfo.Column("canSeePayments", "INTEGER", true, 0, null, 1));
        tables4.put("canSeeSteps", new TableInfo.Column("canSeeSteps", "INTEGER", true, 0, null, 1));
        tables4.put("canManageSteps", new TableInfo.Column("canManageSteps", "INTEGER", true, 0, null, 1));
        tables4.put("canEditOrders", new TableInfo.Column("canEditOrders", "INTEGER", true, 0, null, 1));
        tables4.put("canSendMessages", new TableInfo.Column("canSendMessages", "INTEGER", true, 0, null, 1));
        tables4.put("canSearchInData", new TableInfo.Column("canSearchInData", "INTEGER", true, 0, null, 1));
        TableInfo expected4 = new TableInfo("EmployeeData", tables4, new HashSet(0), new HashSet(0));
        TableInfo actual4 = TableInfo.read(db, "EmployeeData");
        if (!expected4.equals(actual4)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "EmployeeData(com.welralix.oms.data.employee.EmployeeData).\n Expected:\n" + expected4 + "\n Found:\n" + actual4);
        }
        // StepsDataForOrder expects 13 columns and, matching its CREATE statement, has no deleted
        // entry; adding one to only one side would fail this check.
        Map tables5 = new HashMap(13);
        tables5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables5.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables5.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        tables5.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        tables5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables5.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        tables5.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        tables5.put("admin", new TableInfo.Column("admin", "TEXT", true, 0, null, 1));
        tables5.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, 1));
        tables5.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables5.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        tables5.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, 1));
        tables5.put("adminName", new TableInfo.Column("adminName", "TEXT", true, 0, null, 1));
        TableInfo expected5 = new TableInfo("StepsDataForOrder", tables5, new HashSet(0), new HashSet(0));
        TableInfo actual5 = TableInfo.read(db, "StepsDataForOrder");
        if (!expected5.equals(actual5)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "StepsDataForOrder(com.welralix.oms.data.stepOrder.StepsDataForOrder).\n Expected:\n" + expected5 + "\n Found:\n" + actual5);
        }
        // PaymentData expects 12 columns, with amount checked as TEXT.
        Map tables6 = new HashMap(12);
        tables6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables6.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables6.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        tables6.put("customerName", new TableInfo.Column("customerName", "TEXT", true, 0, null, 1));
        tables6.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, 1));
        tables6.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        tables6.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        tables6.put("admin", new TableInfo.Column("admin", "TEXT", true, 0, null, 1));
        tables6.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        tables6.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables6.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables6.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
        TableInfo expected6 = new TableInfo("PaymentData", tables6, new HashSet(0), new HashSet(0));
        TableInfo actual6 = TableInfo.read(db, "PaymentData");
        if (!expected6.equals(actual6)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "PaymentData(com.welralix.oms.data.payment.PaymentData).\n Expected:\n" + expected6 + "\n Found:\n" + actual6);
        }
        // ProductData expects 10 columns; the group key needs no quoting here because it is a map
        // key, not SQL.
        Map tables7 = new HashMap(10);
        tables7.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables7.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables7.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        tables7.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables7.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
        tables7.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        tables7.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        tables7.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables7.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables7.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        TableInfo expected7 = new TableInfo("ProductData", tables7, new HashSet(0), new HashSet(0));
        TableInfo actual7 = TableInfo.read(db, "ProductData");
        if (!expected7.equals(actual7)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "ProductData(com.welralix.oms.data.product.ProductData).\n Expected:\n" + expected7 + "\n Found:\n" + actual7);
        }
        // ProductOrderData expects 14 columns, count and group included under their plain names.
        Map tables8 = new HashMap(14);
        tables8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables8.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables8.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        tables8.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        tables8.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, 1));
        tables8.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables8.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
        tables8.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        tables8.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        tables8.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        tables8.put("admin", new TableInfo.Column("admin", "TEXT", true, 0, null, 1));
        tables8.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables8.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables8.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        TableInfo expected8 = new TableInfo("ProductOrderData", tables8, new HashSet(0), new HashSet(0));
        TableInfo actual8 = TableInfo.read(db, "ProductOrderData");
        if (!expected8.equals(actual8)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "ProductOrderData(com.welralix.oms.data.productOrder.ProductOrderData).\n Expected:\n" + expected8 + "\n Found:\n" + actual8);
        }
        // CustomerData expects 11 columns and is checked last.
        Map tables9 = new HashMap(11);
        tables9.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        tables9.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        tables9.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tables9.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        tables9.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        tables9.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        tables9.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        tables9.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        tables9.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        tables9.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        tables9.put("instagram", new TableInfo.Column("instagram", "TEXT", true, 0, null, 1));
        TableInfo expected9 = new TableInfo("CustomerData", tables9, new HashSet(0), new HashSet(0));
        TableInfo actual9 = TableInfo.read(db, "CustomerData");
        // Reaching this comparison means the eight tables above already matched, so a failure here
        // points at CustomerData alone.
        if (!expected9.equals(actual9)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "CustomerData(com.welralix.oms.data.customer.CustomerData).\n Expected:\n" + expected9 + "\n Found:\n" + actual9);
        }
        // Reached only when all nine comparisons succeed; a success result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
