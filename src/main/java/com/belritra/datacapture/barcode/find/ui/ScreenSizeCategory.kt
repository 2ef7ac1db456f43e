/*
 * Lists three screen size categories, each with a lowercase JSON name returned by toJson.
 */
package com.belritra.datacapture.barcode.find.ui

enum class ScreenSizeCategory(private val jsonName: String) {
    SMALL("small"),
    MID("mid"),
    LARGE("large");

    fun toJson() = jsonName

    companion object
}
