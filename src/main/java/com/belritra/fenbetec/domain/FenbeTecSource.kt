/*
 * Enumerates three source kinds as plain constants, with no data or behavior attached.
 */
package com.belritra.fenbetec.domain

enum class FenbeTecSource {
    ACCESSIBILITY,
    KEYBOARD,
    SCAN_ACTIVITY,
}
