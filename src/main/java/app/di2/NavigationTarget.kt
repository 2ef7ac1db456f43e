package app.di2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belritra.keyboardwedge.R

/** The scanner screens that MainActivity opens when a Barcode Link or Bluetooth link connects. */
object NavigationTarget {
    val Scanner: NavDirections = ActionOnlyNavDirections(R.id.action_to_scanner)
    val Bluetooth: NavDirections = ActionOnlyNavDirections(R.id.action_to_bluetooth_scanner)
}
