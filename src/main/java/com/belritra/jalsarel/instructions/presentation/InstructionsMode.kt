/*
 * Two instruction modes; @Keep stops shrinking from removing or renaming them.
 */
package com.belritra.jalsarel.instructions.presentation

import androidx.annotation.Keep

@Keep
enum class InstructionsMode {
    LOAD_AND_FIND,
    CREATE_AND_FIND,
}
