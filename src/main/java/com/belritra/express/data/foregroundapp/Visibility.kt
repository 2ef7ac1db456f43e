/*
 * A two-state enum that marks something as either shown or hidden.
 */
package com.belritra.express.data.foregroundapp

enum class Visibility {
    VISIBLE, HIDDEN
}
