/*
 * Three input modes; @Keep keeps these constants through code shrinking.
 */
package com.belritra.jalsarel.main.domain

import androidx.annotation.Keep

@Keep
enum class JalsaRelInputMode {
    CREATE_LIST,
    LOAD_LIST,
    DEEP_LINK_LIST
}
