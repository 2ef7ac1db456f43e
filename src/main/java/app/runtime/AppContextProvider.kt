package app.runtime

import android.content.Context

/** The application context, for the scanning SDK's code that has no other way to reach it. */
object AppContextProvider {
    lateinit var context: Context
        private set

    fun initialize(context: Context) {
        this.context = context
    }
}
