/*
 * Exposes scanned results as a flow of strings for collectors.
 */
package app.signin

import kotlinx.coroutines.flow.Flow

interface ScanResultSource {
    val results: Flow<String>
}
