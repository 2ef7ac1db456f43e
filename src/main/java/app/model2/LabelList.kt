/*
 * LabelBase subclass whose getLabelList throws NullPointerException on every call.
 */
package app.model2

class LabelList : LabelBase() {
    fun getLabelList(): List<String> {
        throw NullPointerException()
    }

}
