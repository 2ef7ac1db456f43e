/*
 * Pairs scan settings with an optional view-settings string.
 */
package inventorycount.domain

import app.valrotix.ScanSettings2

data class InventoryCountValroTixConfiguration(
    val settings: ScanSettings2,
    val viewSettings: String?
)
