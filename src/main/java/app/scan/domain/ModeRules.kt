/*
 * Suspending contract for choosing the initial primary and secondary scan modes and listing which
 * ones are available.
 */
package app.scan.domain

import scan.mode.ScanMode
import scan.mode.ScanOptimization

interface ModeRules {

    suspend fun getInitialPrimaryMode(): ScanMode
    suspend fun getInitialSecondaryMode(): ScanOptimization
    suspend fun getAvailablePrimaryModes(): List<ScanMode>
    suspend fun getAvailableSecondaryModes(primaryMode: ScanMode): List<ScanOptimization>
    suspend fun isEnabled(): Boolean
}
