package customer.ui

class ListItemAccessor(
    private val mode: Int,
    private val backing: List<Any>
) : Function1<Int, Any?> {
    /**
     * An index outside backing throws IndexOutOfBoundsException. Otherwise the result is always
     * null.
     */
    override fun invoke(index: Int): Any? {
        // Reads the item at the index; no value is assigned to it
        backing[index]
        return null
    }
}
