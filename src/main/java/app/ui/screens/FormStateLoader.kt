/*
 * Copies a loaded employee into the state an edit form holds, so the form opens with that
 * employee's current values. The secondary constructor wraps the given employee in a Ref.ObjectRef
 * and widens each non-null flag state to a nullable type, so both constructors fill the same
 * fields. Calling invoke does the copy once, and it writes nothing when not editing or when no
 * employee is set.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.employee.EmployeeData
import kotlin.jvm.internal.Ref

/**
 * Seven flags each come with a copy. Only the assignments in invoke decide which permission goes
 * into which flag; for example, canInsertOrders goes into activeFlag and activeFlagCopy.
 */
class FormStateLoader(
    private val isEditing: Boolean,
    private val formRef: Ref.ObjectRef<EmployeeData?>,
    private val nameField: MutableState<TextFieldValue>,
    private val descriptionField: MutableState<TextFieldValue>,
    private val nameText: MutableState<String>,
    private val descriptionText: MutableState<String>,
    private val activeFlag: MutableState<Boolean?>,
    private val featuredFlag: MutableState<Boolean?>,
    private val visibleFlag: MutableState<Boolean?>,
    private val pinnedFlag: MutableState<Boolean?>,
    private val archivedFlag: MutableState<Boolean?>,
    private val lockedFlag: MutableState<Boolean?>,
    private val draftFlag: MutableState<Boolean?>,
    private val activeFlagCopy: MutableState<Boolean?>,
    private val featuredFlagCopy: MutableState<Boolean?>,
    private val visibleFlagCopy: MutableState<Boolean?>,
    private val pinnedFlagCopy: MutableState<Boolean?>,
    private val archivedFlagCopy: MutableState<Boolean?>,
    private val lockedFlagCopy: MutableState<Boolean?>,
    private val draftFlagCopy: MutableState<Boolean?>
) {
    /** EmployeeScreen's form: the employee it found, and each flag and its copy as the screen holds them. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        isChecked: Boolean, currentEmployee: EmployeeData?, nameField: MutableState<TextFieldValue>,
        descriptionField: MutableState<TextFieldValue>, nameFieldInput: MutableState<String>, descriptionFieldInput: MutableState<String>,
        customName: MutableState<Boolean>, disablePrice: MutableState<Boolean>, onlyManualInput: MutableState<Boolean>,
        disableCasualCustomers: MutableState<Boolean>, disableTaxEmployee: MutableState<Boolean>, disableSendEmployee: MutableState<Boolean>,
        mandatoryName: MutableState<Boolean>, mandatoryWhatsApp: MutableState<Boolean>, autoSend: MutableState<Boolean>,
        disableCancelButtonEmployee: MutableState<Boolean>, showDatePicker: MutableState<Boolean>,
        enableStaticKeyboard: MutableState<Boolean>, editor: MutableState<Boolean>, editRow: MutableState<Boolean>,
    ) : this(
        isChecked, Ref.ObjectRef<EmployeeData?>().apply { element = currentEmployee }, nameField, descriptionField, nameFieldInput,
        descriptionFieldInput, customName as MutableState<Boolean?>, disablePrice as MutableState<Boolean?>,
        onlyManualInput as MutableState<Boolean?>, disableCasualCustomers as MutableState<Boolean?>,
        disableTaxEmployee as MutableState<Boolean?>, disableSendEmployee as MutableState<Boolean?>, mandatoryName as MutableState<Boolean?>,
        mandatoryWhatsApp as MutableState<Boolean?>, autoSend as MutableState<Boolean?>, disableCancelButtonEmployee as MutableState<Boolean?>,
        showDatePicker as MutableState<Boolean?>, enableStaticKeyboard as MutableState<Boolean?>, editor as MutableState<Boolean?>,
        editRow as MutableState<Boolean?>,
    )

    suspend operator fun invoke() {
        if (isEditing) {
            // Reading the ref into a local lets the compiler smart-cast it to non-null, which it
            // cannot do for the ref's mutable element field.
            val product = formRef.element
            if (product != null) {
                // The TextFieldValue states and the plain String states get the same name and
                // nameOfEmployee, so what the fields show and the kept text start out equal. A
                // TextFieldValue built from text alone has its selection at offset 0.
                nameField.value = TextFieldValue(product.name)
                descriptionField.value = TextFieldValue(product.nameOfEmployee)
                nameText.value = product.name
                descriptionText.value = product.nameOfEmployee
                activeFlag.value = product.canInsertOrders
                featuredFlag.value = product.canDeleteOrders
                visibleFlag.value = product.canEditOrders
                pinnedFlag.value = product.canManagePayments
                archivedFlag.value = product.canManageSteps
                lockedFlag.value = product.canSendMessages
                draftFlag.value = product.canManageProducts
                // The copies get the same values as the flags, so right after loading each pair
                // matches. Any later difference means one side was written after this load.
                activeFlagCopy.value = product.canInsertOrders
                featuredFlagCopy.value = product.canDeleteOrders
                visibleFlagCopy.value = product.canEditOrders
                pinnedFlagCopy.value = product.canManagePayments
                archivedFlagCopy.value = product.canManageSteps
                lockedFlagCopy.value = product.canSendMessages
                draftFlagCopy.value = product.canManageProducts
            }
        }
    }
}
