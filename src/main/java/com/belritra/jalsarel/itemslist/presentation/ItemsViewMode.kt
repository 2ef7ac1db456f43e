package com.belritra.jalsarel.itemslist.presentation

import androidx.annotation.Keep

/**
 * The mode reflects whether the user created, loaded or is finding items in a list.
 * */
@Keep
enum class ItemsViewMode {
    CREATE_LIST,
    LOAD_LIST,
    FIND_LIST
}
