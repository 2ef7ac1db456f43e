/*
 * Supplies the label scan configuration through a suspending call.
 */
package config.service

import com.belritra.configs.LabelScanConfiguration

interface LabelScanConfigProvider {
    suspend fun getLabelScanConfiguration(): LabelScanConfiguration
}
