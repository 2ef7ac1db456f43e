package app.databinding

import android.view.LayoutInflater
import android.view.View
import com.belritra.keyboardwedge.R

/** The binding of res/layout/activity_main.xml, written out as data binding would generate it. */
class ActivityMainBinding private constructor(
    val root: View,
    val connectionProgress: View,
    val snackbarCoordinator: View,
) {
    /** The layout binds no variables, so there is nothing pending. */
    fun executePendingBindings() = Unit

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, null, false)
            return ActivityMainBinding(
                root,
                root.findViewById(R.id.connection_progress),
                root.findViewById(R.id.snackbar_coordinator),
            )
        }
    }
}
