/*
 * Reports a key binding string that is neither a known name nor an integer.
 */
package com.belritra.injection.gson

class IllegalKeyBindingException(bindingValue: String) : Exception("Cannot convert $bindingValue to integer key binding")
