/*
 * Writes one local record, or one store role, to the Parse backend once a fetch for it has
 * finished. The constructor's action code picks a branch that casts sourceData and result to the
 * types that branch expects, so the caller must pair each action with matching arguments or a
 * ClassCastException follows. Codes 0 to 8 copy a record's fields onto the fetched object or onto
 * a new one, store that object in the shared result ref and save it in the background with a
 * SyncSaveCallback. Code 9 and all other codes handle role membership and role creation through
 * RoleSaveCallback, or bump Counters.refreshTrigger when nothing needs saving.
 */
package app.sync

import android.util.Log
import app.customer.CustomerData
import app.db.storedata.StepsDataForOrder
import app.employee.EmployeeData
import app.model.orders.PaymentRecord
import app.model.settings.StoreData
import app.order.OrderData
import app.order2.ProductOrderData
import app.product.ProductData
import app.steps.StepsData
import app.viewmodel.OrderViewModel
import com.parse.GetCallback
import com.parse.ParseACL
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseRole
import com.parse.ParseUser
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Handles the result of a Parse fetch for one sync action: updates the fetched object,
 * or creates a new one with store role ACLs when the fetch failed, then saves it.
 * Actions 9 and above manage the store roles.
 */
internal class ParseSyncCallback(
    private val action: Int,
    private val sourceData: Any?,
    private val result: Any?,
    private val scope: OrderViewModel
) : GetCallback<ParseObject> {

    /**
     * Parse calls this when the fetch ends. A null e means the object was found and parseObject
     * holds it. Any exception sends the record branches down their create path, which builds a new
     * object with role ACLs. The method returns nothing: its results leave through result.element,
     * the background saves and the refresh counter.
     */
    override fun done(parseObject: ParseObject?, e: ParseException?) {
        // Actions map to classes: 0 Customer, 1 Step, 2 Employee, 3 Store, 4 Order, 5 Payment, 6
        // Product, 7 ProductForOrder, 8 StepForOrder, 9 role membership. Every other Int,
        // negatives included, lands in the else branch and is treated as role creation.
        when (action) {

            0 -> {
                val data = sourceData as CustomerData
                // The cast to ObjectRef is unchecked against its type argument. Whatever element
                // held before is overwritten below, so the ref only carries the object this
                // callback builds or updates.
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    // This relies on Parse passing a non-null object whenever e is null. The
                    // update path then saves changes onto the server row that already exists,
                    // instead of inserting a new one.
                    val parseObjectfromParse = parseObject!!

                    // The update path rewrites only the editable fields. customerId, userParse and
                    // the ACL keep the values set when the row was created, so a change to
                    // ownership or ids has to be made in the create path.
                    parseObjectfromParse.put("storeId", data.storeId)
                    parseObjectfromParse.put("name", data.name)
                    parseObjectfromParse.put("phone", data.phone)
                    parseObjectfromParse.put("email", data.email)
                    parseObjectfromParse.put("address", data.address)
                    parseObjectfromParse.put("gender", data.gender)
                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("deleted", data.deleted)
                    parseObjectfromParse.put("instagram", data.instagram)
                    result.element = parseObjectfromParse
                } else {
                    // This is the user logged in when the callback runs. It is stored as the
                    // userParse pointer only on rows this callback creates.
                    val parsuser = ParseUser.getCurrentUser()
                    // Role names are a one-letter prefix plus the store id. For example, storeId
                    // 12 gives the roles A12 and E12, which every record branch below builds the
                    // same way.
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    // A fresh ParseACL grants nothing, so after these four calls only members of
                    // the two store roles can read or write the row. No public access is added.
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    val parseObject = ParseObject("Customer")
                    parseObject.setACL(acl)
                    // The local id is written only at creation and is what ties this server row to
                    // the local record. Update paths never touch it.
                    parseObject.put("customerId", data.id)
                    parseObject.put("storeId", data.storeId)
                    parseObject.put("name", data.name)
                    parseObject.put("phone", data.phone)
                    parseObject.put("email", data.email)
                    parseObject.put("address", data.address)
                    parseObject.put("gender", data.gender)
                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("deleted", data.deleted)
                    parseObject.put("instagram", data.instagram)
                    parseObject.put("userParse", parsuser)
                    result.element = parseObject
                }
                // Both paths assign element before this point, so the save always runs here.
                // Customer saves pass code 2 to SyncSaveCallback. Each record branch passes a
                // different code, and these codes do not match the action numbers.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 2))
            }

            1 -> {
                // sourceData must be a StepsData here. Nothing in this branch checks its type
                // before use.
                val data = sourceData as StepsData
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!

                    // Neither stepId nor userParse is rewritten on update. The shared flag is
                    // written in both paths, so edits to it reach existing rows.
                    parseObjectfromParse.put("storeId", data.storeId)
                    parseObjectfromParse.put("rank", data.rank)
                    parseObjectfromParse.put("name", data.name)
                    parseObjectfromParse.put("message", data.message)
                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("deleted", data.deleted)
                    parseObjectfromParse.put("shared", data.shared)
                    result.element = parseObjectfromParse
                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    // The new row goes to the Step class with the same store role ACL as the other
                    // records.
                    val parseObject = ParseObject("Step")
                    parseObject.setACL(acl)
                    parseObject.put("stepId", data.id)
                    parseObject.put("storeId", data.storeId)
                    parseObject.put("rank", data.rank)
                    parseObject.put("name", data.name)
                    parseObject.put("message", data.message)
                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("deleted", data.deleted)
                    parseObject.put("userParse", parsuser)
                    parseObject.put("shared", data.shared)
                    result.element = parseObject
                }
                // Step saves pass code 6 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 6))
            }

            2 -> {
                // sourceData must be an EmployeeData here. Nothing in this branch checks its type
                // before use.
                val data = sourceData as EmployeeData
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!

                    parseObjectfromParse.put("storeId", data.storeId)
                    // The name is lowercased on update and on create alike. For example, "Sam" is
                    // stored as "sam", so any server-side lookup by name meets lowercase text.
                    // Keep both paths consistent if this changes.
                    parseObjectfromParse.put("name", data.name.lowercase())
                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("deleted", data.deleted)

                    // The update path writes the same twelve permission flags as the create path
                    // below. A new permission must be added to both lists, or existing rows and
                    // new rows will drift apart.
                    parseObjectfromParse.put("canInsertOrders", data.canInsertOrders)
                    parseObjectfromParse.put("canDeleteOrders", data.canDeleteOrders)
                    parseObjectfromParse.put("canSeeOrdersCreatedByOthers", data.canSeeOrdersCreatedByOthers)
                    parseObjectfromParse.put("canSeeCustomerInfo", data.canSeeCustomerInfo)
                    parseObjectfromParse.put("canManagePayments", data.canManagePayments)
                    parseObjectfromParse.put("canSeePayments", data.canSeePayments)
                    parseObjectfromParse.put("canSeeSteps", data.canSeeSteps)
                    parseObjectfromParse.put("canManageSteps", data.canManageSteps)
                    parseObjectfromParse.put("canEditOrders", data.canEditOrders)
                    parseObjectfromParse.put("canSendMessages", data.canSendMessages)
                    parseObjectfromParse.put("canSearchInData", data.canSearchInData)
                    parseObjectfromParse.put("canManageProducts", data.canManageProducts)
                    // nameOfEmployee is copied as is, unlike name, which is lowercased above.
                    parseObjectfromParse.put("nameOfEmployee", data.nameOfEmployee)

                    result.element = parseObjectfromParse
                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    val parseObject = ParseObject("Employee")
                    parseObject.setACL(acl)
                    // employeeId and userParse are set only here, at creation.
                    parseObject.put("employeeId", data.id)
                    parseObject.put("storeId", data.storeId)
                    parseObject.put("name", data.name.lowercase())
                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("deleted", data.deleted)
                    parseObject.put("userParse", parsuser)
                    parseObject.put("canInsertOrders", data.canInsertOrders)
                    parseObject.put("canDeleteOrders", data.canDeleteOrders)
                    parseObject.put("canSeeOrdersCreatedByOthers", data.canSeeOrdersCreatedByOthers)
                    parseObject.put("canSeeCustomerInfo", data.canSeeCustomerInfo)
                    parseObject.put("canManagePayments", data.canManagePayments)
                    parseObject.put("canSeePayments", data.canSeePayments)
                    parseObject.put("canSeeSteps", data.canSeeSteps)
                    parseObject.put("canManageSteps", data.canManageSteps)
                    parseObject.put("canEditOrders", data.canEditOrders)
                    parseObject.put("canSendMessages", data.canSendMessages)
                    parseObject.put("canSearchInData", data.canSearchInData)
                    parseObject.put("canManageProducts", data.canManageProducts)
                    parseObject.put("nameOfEmployee", data.nameOfEmployee)
                    result.element = parseObject
                }
                // Employee saves pass code 1 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 1))
            }

            3 -> {
                // sourceData must be a StoreData here. This is the only branch that takes its role
                // names from the record's own id rather than from a storeId field.
                val data = sourceData as StoreData
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!

                    // The update path leaves storeId, storeOwner, ownerEmail, endDate and
                    // userParse as they were created. Only settings, sort and group choices,
                    // invoice fields and the deleted flag change on an existing store.
                    parseObjectfromParse.put("name", data.name)
                    parseObjectfromParse.put("selected", data.selected)

                    parseObjectfromParse.put("setting1", data.setting1)
                    parseObjectfromParse.put("setting2", data.setting2)
                    parseObjectfromParse.put("setting3", data.setting3)
                    parseObjectfromParse.put("language", data.language)

                    parseObjectfromParse.put("selectedSortOptionMain", data.selectedSortOptionMain)
                    parseObjectfromParse.put("selectedGroupOptionMain", data.selectedGroupOptionMain)
                    parseObjectfromParse.put("sortAscendingMain", data.sortAscendingMain)
                    parseObjectfromParse.put("groupAscendingMain", data.groupAscendingMain)

                    parseObjectfromParse.put("selectedSortOptionCustomer", data.selectedSortOptionCustomer)
                    parseObjectfromParse.put("selectedGroupOptionCustomer", data.selectedGroupOptionCustomer)
                    parseObjectfromParse.put("sortAscendingCustomer", data.sortAscendingCustomer)
                    parseObjectfromParse.put("groupAscendingCustomer", data.groupAscendingCustomer)
                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("deleted", data.deleted)

                    parseObjectfromParse.put("currency", data.currency)
                    parseObjectfromParse.put("defaultTax", data.defaultTax)
                    parseObjectfromParse.put("invoiceColor", data.invoiceColor)
                    parseObjectfromParse.put("roundDigitNum", data.roundDigitNum)
                    parseObjectfromParse.put("invoiceStoreName", data.invoiceStoreName)
                    parseObjectfromParse.put("invoiceStoreAddress", data.invoiceStoreAddress)
                    parseObjectfromParse.put("invoiceStoreSummery", data.invoiceStoreSummery)
                    parseObjectfromParse.put("decimalBool", data.decimalBool)
                    parseObjectfromParse.put("logoUrl", data.logoUrl)
                    parseObjectfromParse.put("stampUrl", data.stampUrl)
                    parseObjectfromParse.put("signatureUrl", data.signatureUrl)
                    result.element = parseObjectfromParse

                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    // The store's own id builds its role names. For example, a store with id 12
                    // gets A12 and E12, the same names the other branches derive from a storeId of
                    // 12.
                    val adminACL = "A" + data.id
                    val employeeACL = "E" + data.id
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    val parseObject = ParseObject("Store")
                    parseObject.setACL(acl)

                    parseObject.put("storeId", data.id)
                    parseObject.put("name", data.name)
                    parseObject.put("selected", data.selected)
                    parseObject.put("storeOwner", data.storeOwner)
                    parseObject.put("setting1", data.setting1)
                    parseObject.put("setting2", data.setting2)
                    parseObject.put("setting3", data.setting3)
                    parseObject.put("language", data.language)

                    parseObject.put("selectedSortOptionMain", data.selectedSortOptionMain)
                    parseObject.put("selectedGroupOptionMain", data.selectedGroupOptionMain)
                    parseObject.put("sortAscendingMain", data.sortAscendingMain)
                    parseObject.put("groupAscendingMain", data.groupAscendingMain)

                    parseObject.put("selectedSortOptionCustomer", data.selectedSortOptionCustomer)
                    parseObject.put("selectedGroupOptionCustomer", data.selectedGroupOptionCustomer)
                    parseObject.put("sortAscendingCustomer", data.sortAscendingCustomer)
                    parseObject.put("groupAscendingCustomer", data.groupAscendingCustomer)
                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("deleted", data.deleted)

                    parseObject.put("userParse", parsuser)

                    // The pattern is a four-digit year, then month and day separated by slashes,
                    // then a 24-hour hour and minute. The default locale is used for parsing. Text
                    // in another shape throws the ParseException that is caught below.
                    val format: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

                    // Falls back to the current date when the stored end date can't be parsed
                    parseObject.put(
                        "endDate", try {
                            // DateFormat.parse(String) throws rather than returning null, so the
                            // !! cannot trigger. It also accepts trailing text after the minutes,
                            // because only the start of the string has to match.
                            format.parse(data.endDate)!!
                        } catch (e: java.text.ParseException) {
                            Date()
                        }
                    )
                    // ownerEmail is written here at creation and is never rewritten by the update
                    // path above.
                    parseObject.put("currency", data.currency)
                    parseObject.put("ownerEmail", data.ownerEmail)
                    parseObject.put("defaultTax", data.defaultTax)
                    parseObject.put("invoiceColor", data.invoiceColor)
                    parseObject.put("roundDigitNum", data.roundDigitNum)
                    parseObject.put("invoiceStoreName", data.invoiceStoreName)
                    parseObject.put("invoiceStoreAddress", data.invoiceStoreAddress)
                    parseObject.put("invoiceStoreSummery", data.invoiceStoreSummery)
                    parseObject.put("decimalBool", data.decimalBool)
                    parseObject.put("logoUrl", data.logoUrl)
                    parseObject.put("stampUrl", data.stampUrl)
                    parseObject.put("signatureUrl", data.signatureUrl)
                    result.element = parseObject
                }
                // Store saves pass code 8 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 8))
            }

            4 -> {
                // sourceData must be an OrderData here. Nothing in this branch checks its type
                // before use.
                val data = sourceData as OrderData
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!
                    // Unlike the store update, this path overwrites storeOwner, creator and
                    // ownerEmail on every sync. Only orderId, userParse and the ACL stay as they
                    // were created.
                    parseObjectfromParse.put("storeId", data.storeId)
                    parseObjectfromParse.put("storeOwner", data.storeOwner)
                    parseObjectfromParse.put("creator", data.creator)
                    parseObjectfromParse.put("name", data.name)
                    parseObjectfromParse.put("phone", data.phone)
                    parseObjectfromParse.put("customerEmail", data.customerEmail)
                    parseObjectfromParse.put("customerAddress", data.customerAddress)
                    parseObjectfromParse.put("date", data.date)
                    parseObjectfromParse.put("product", data.product)
                    parseObjectfromParse.put("summery", data.summery)
                    parseObjectfromParse.put("summery2", data.summery2)
                    parseObjectfromParse.put("price", data.price)
                    parseObjectfromParse.put("gprice", data.gprice)
                    parseObjectfromParse.put("gender", data.gender)
                    parseObjectfromParse.put("datestart", data.datestart)
                    parseObjectfromParse.put("dateprocess", data.dateprocess)
                    parseObjectfromParse.put("datecomplete", data.datecomplete)
                    parseObjectfromParse.put("status", data.status)
                    parseObjectfromParse.put("progress", data.progress)
                    parseObjectfromParse.put("orderLink", data.orderLink)
                    parseObjectfromParse.put("deleted", data.deleted)
                    parseObjectfromParse.put("ownerEmail", data.ownerEmail)
                    parseObjectfromParse.put("tax", data.tax)
                    parseObjectfromParse.put("discount", data.discount)
                    parseObjectfromParse.put("track", data.track)
                    parseObjectfromParse.put("instagram", data.instagram)
                    result.element = parseObjectfromParse
                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)

                    // The new Order row gets the store role ACL from storeId. Every order of one
                    // store therefore shares the same two roles.
                    val parseObject = ParseObject("Order")
                    parseObject.setACL(acl)
                    parseObject.put("orderId", data.id)
                    parseObject.put("storeId", data.storeId)
                    parseObject.put("storeOwner", data.storeOwner)
                    parseObject.put("creator", data.creator)
                    parseObject.put("name", data.name)
                    parseObject.put("phone", data.phone)
                    parseObject.put("customerEmail", data.customerEmail)
                    parseObject.put("customerAddress", data.customerAddress)
                    parseObject.put("date", data.date)
                    parseObject.put("product", data.product)
                    parseObject.put("summery", data.summery)
                    parseObject.put("summery2", data.summery2)
                    parseObject.put("price", data.price)
                    parseObject.put("gprice", data.gprice)
                    parseObject.put("gender", data.gender)
                    parseObject.put("datestart", data.datestart)
                    parseObject.put("dateprocess", data.dateprocess)
                    parseObject.put("datecomplete", data.datecomplete)
                    parseObject.put("status", data.status)
                    parseObject.put("progress", data.progress)
                    parseObject.put("orderLink", data.orderLink)
                    parseObject.put("deleted", data.deleted)
                    parseObject.put("userParse", parsuser)
                    parseObject.put("ownerEmail", data.ownerEmail)
                    parseObject.put("tax", data.tax)
                    parseObject.put("discount", data.discount)
                    parseObject.put("track", data.track)
                    parseObject.put("instagram", data.instagram)
                    result.element = parseObject
                }
                // Order saves pass code 7 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 7))
            }

            5 -> {
                // sourceData must be a PaymentRecord here. Nothing in this branch checks its type
                // before use.
                val data = sourceData as PaymentRecord
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!

                    // orderId is rewritten on each update, so moving a payment to another order
                    // locally carries over to the server row. paymentId and userParse are written
                    // only at creation.
                    parseObjectfromParse.put("storeId", data.storeId)
                    parseObjectfromParse.put("orderId", data.orderId)
                    parseObjectfromParse.put("customerName", data.customerName)
                    parseObjectfromParse.put("details", data.details)
                    parseObjectfromParse.put("amount", data.amount)
                    parseObjectfromParse.put("date", data.date)
                    parseObjectfromParse.put("admin", data.admin)
                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("deleted", data.deleted)
                    parseObjectfromParse.put("method", data.method)
                    result.element = parseObjectfromParse
                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    val parseObject = ParseObject("Payment")
                    parseObject.setACL(acl)
                    parseObject.put("paymentId", data.id)
                    parseObject.put("storeId", data.storeId)
                    parseObject.put("orderId", data.orderId)
                    parseObject.put("customerName", data.customerName)
                    parseObject.put("details", data.details)
                    parseObject.put("amount", data.amount)
                    parseObject.put("date", data.date)
                    parseObject.put("admin", data.admin)
                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("deleted", data.deleted)
                    parseObject.put("userParse", parsuser)
                    parseObject.put("method", data.method)
                    result.element = parseObject
                }
                // Payment saves pass code 3 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 3))
            }

            6 -> {
                // sourceData must be a ProductData here. Nothing in this branch checks its type
                // before use.
                val data = sourceData as ProductData
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!

                    // The update path writes name, group, unit, isActive, price, timestamp and
                    // deleted. productId and userParse are set only on creation.
                    parseObjectfromParse.put("storeId", data.storeId)
                    parseObjectfromParse.put("name", data.name)
                    parseObjectfromParse.put("group", data.group)
                    parseObjectfromParse.put("unit", data.unit)
                    parseObjectfromParse.put("isActive", data.isActive)
                    parseObjectfromParse.put("price", data.price)

                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("deleted", data.deleted)
                    result.element = parseObjectfromParse
                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    val parseObject = ParseObject("Product")
                    parseObject.setACL(acl)
                    parseObject.put("productId", data.id)
                    parseObject.put("storeId", data.storeId)
                    parseObject.put("name", (data.name))
                    parseObject.put("group", data.group)
                    parseObject.put("unit", data.unit)
                    parseObject.put("isActive", data.isActive)
                    parseObject.put("price", data.price)

                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("deleted", data.deleted)
                    parseObject.put("userParse", parsuser)
                    result.element = parseObject
                }
                // Product saves pass code 0 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 0))
            }

            7 -> {
                // sourceData must be a ProductOrderData here. Each row ties a product line to one
                // order through orderId.
                val data = sourceData as ProductOrderData
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!

                    // count and price are copied as is. Nothing here multiplies or otherwise
                    // derives a total from them.
                    parseObjectfromParse.put("storeId", data.storeId)
                    parseObjectfromParse.put("orderId", data.orderId)
                    parseObjectfromParse.put("name", data.name)
                    parseObjectfromParse.put("count", data.count)
                    parseObjectfromParse.put("group", data.group)
                    parseObjectfromParse.put("unit", data.unit)
                    parseObjectfromParse.put("isActive", data.isActive)
                    parseObjectfromParse.put("date", data.date)
                    parseObjectfromParse.put("admin", data.admin)
                    parseObjectfromParse.put("price", data.price)
                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("deleted", data.deleted)

                    result.element = parseObjectfromParse
                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    // The id is stored under productOrderId, a key that no other branch uses.
                    val parseObject = ParseObject("ProductForOrder")
                    parseObject.setACL(acl)
                    parseObject.put("productOrderId", data.id)

                    parseObject.put("storeId", data.storeId)
                    parseObject.put("orderId", data.orderId)
                    parseObject.put("name", data.name)
                    parseObject.put("count", data.count)

                    parseObject.put("group", data.group)
                    parseObject.put("unit", data.unit)
                    parseObject.put("isActive", data.isActive)
                    parseObject.put("date", data.date)
                    parseObject.put("admin", data.admin)
                    parseObject.put("price", data.price)

                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("deleted", data.deleted)
                    parseObject.put("userParse", parsuser)
                    result.element = parseObject
                }
                // ProductForOrder saves pass code 5 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 5))
            }

            8 -> {
                // sourceData must be a StepsDataForOrder here. Unlike the other record branches,
                // neither path in this branch writes a deleted field.
                val data = sourceData as StepsDataForOrder
                val result = result as Ref.ObjectRef<ParseObject?>

                if (e == null) {
                    val parseObjectfromParse = parseObject!!
                    // The update path copies the done flag, adminName and shared along with the
                    // step text. stepId and userParse stay as they were created.
                    parseObjectfromParse.put("storeId", data.storeId)
                    parseObjectfromParse.put("orderId", data.orderId)
                    parseObjectfromParse.put("rank", data.rank)
                    parseObjectfromParse.put("name", data.name)
                    parseObjectfromParse.put("message", data.message)
                    parseObjectfromParse.put("date", data.date)
                    parseObjectfromParse.put("admin", data.admin)
                    parseObjectfromParse.put("done", data.done)
                    parseObjectfromParse.put("timestamp", data.timestamp)
                    parseObjectfromParse.put("adminName", data.adminName)
                    parseObjectfromParse.put("shared", data.shared)
                    result.element = parseObjectfromParse
                } else {
                    val parsuser = ParseUser.getCurrentUser()
                    val adminACL = "A" + data.storeId
                    val employeeACL = "E" + data.storeId
                    val acl = ParseACL()
                    acl.setRoleReadAccess(adminACL, true)
                    acl.setRoleWriteAccess(adminACL, true)
                    acl.setRoleReadAccess(employeeACL, true)
                    acl.setRoleWriteAccess(employeeACL, true)
                    val parseObject = ParseObject("StepForOrder")
                    parseObject.setACL(acl)
                    // The id goes under stepId, the same key the Step branch uses. Here it is
                    // written to the StepForOrder class.
                    parseObject.put("stepId", data.id)
                    parseObject.put("storeId", data.storeId)
                    parseObject.put("orderId", data.orderId)
                    parseObject.put("rank", data.rank)
                    parseObject.put("name", data.name)
                    parseObject.put("message", data.message)
                    parseObject.put("date", data.date)
                    parseObject.put("admin", data.admin)
                    parseObject.put("done", data.done)
                    parseObject.put("timestamp", data.timestamp)
                    parseObject.put("userParse", parsuser)
                    parseObject.put("adminName", data.adminName)
                    parseObject.put("shared", data.shared)
                    result.element = parseObject
                }
                // StepForOrder saves pass code 4 to SyncSaveCallback.
                result.element?.saveInBackground(SyncSaveCallback(scope, data, 4))
            }

            9 -> {
                // For this action the fetched object only serves as a sign that the user is
                // already in the role. None of its fields are read.
                val roleUsers = parseObject

                // Both a null error and a non-null object are required. Any other outcome of the
                // fetch is treated as the user not being in the role yet.
                if (e == null && roleUsers != null) {
                    Log.v("EEEEEEEEEEE", "User already exists in role")
                    // Nothing is saved in this case. The counter is bumped so that whatever
                    // observes it can refresh.
                    Counters.refreshTrigger.value++
                } else {
                    // In this action sourceData is the role and result is the user. Both differ
                    // from the record branches, where result is an ObjectRef.
                    val employeeRole = sourceData as ParseRole
                    val currentUser = result as ParseUser
                    // The user is added to the role's users relation. The change reaches the
                    // server only through the save on the next line.
                    employeeRole.users.add(currentUser)
                    // Membership saves pass code 1 to RoleSaveCallback. Role creation in the else
                    // branch passes code 0.
                    employeeRole.saveInBackground(RoleSaveCallback(scope, 1))
                }
            }

            else -> {
                // Here result holds the role name, and sourceData holds an optional ParseUser. Any
                // other types throw a ClassCastException.
                val roleName = result as String

                // A fetch without error means the role already exists. No role is created, and the
                // counter is bumped instead.
                if (e == null) {
                    Counters.refreshTrigger.value++
                } else {
                    val roleACL = ParseACL()
                    // The cast to a nullable ParseUser accepts null. A non-null value of any other
                    // type throws before the ACL is set.
                    if ((sourceData as ParseUser?) != null) {
                        // With a user given, only that user can read and write the role. No public
                        // access is granted on this path.
                        roleACL.setReadAccess(sourceData as ParseUser, true)
                        roleACL.setWriteAccess(sourceData as ParseUser, true)
                    } else {
                        // With no user, anyone can read the role but public writes are refused.
                        roleACL.setPublicReadAccess(true)
                        roleACL.setPublicWriteAccess(false)
                    }
                    // A new role is created under roleName with the ACL chosen above and saved in
                    // the background. RoleSaveCallback receives code 0.
                    ParseRole(roleName, roleACL).saveInBackground(RoleSaveCallback(scope, 0))
                }
            }
        }
    }
}
