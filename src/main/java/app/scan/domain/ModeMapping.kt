/*
 * Converts scan modes and optimizations into analytics event enums: list building maps to On and
 * every other mode to Off.
 */
package app.scan.domain

import app.analytics2.AppEvent
import scan.mode.ScanMode
import scan.mode.ScanOptimization

internal fun ScanMode.toPrimaryMode(): AppEvent.ListMode2 = when (this) {
    ScanMode.ListBuilding -> AppEvent.ListMode2.On
    else -> AppEvent.ListMode2.Off
}

/**
 * Optimizations without a matching branch fall back to Unknown.
 */
internal fun ScanOptimization.toSecondaryMode(): AppEvent.BarcodeApi = when (this) {
    ScanOptimization.Speed -> AppEvent.BarcodeApi.Capture
    ScanOptimization.Accuracy -> AppEvent.BarcodeApi.Selection
    ScanOptimization.Batch -> AppEvent.BarcodeApi.Batch
    ScanOptimization.BatchCount -> AppEvent.BarcodeApi.Count
    else -> AppEvent.BarcodeApi.Unknown
}
