/*
 * Stores AutofillView entries by integer id and forwards values to them, returning null when an id
 * is absent.
 */
package app.autofill

class AutofillTree {
    val entries = mutableMapOf<Int, AutofillView>()

    fun applyValue(id: Int, value: String): Unit? {
        return entries[id]?.applyValue(value)
    }

}
