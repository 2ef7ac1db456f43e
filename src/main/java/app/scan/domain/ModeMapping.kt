package app.scan.domain

import app.analytics2.AppEvent
import scan.mode.ScanMode
import scan.mode.ScanOptimization

/**
 * Every mode except ListBuilding, SingleScan included, reports OffMode.
 */
internal fun ScanMode.toPrimaryMode(): AppEvent.ListMode2 = when (this) {
    ScanMode.ListBuilding -> AppEvent.ListMode2.OnMode
    else -> AppEvent.ListMode2.OffMode
}

/**
 * Optimizations without an explicit case report UnknownBarcodeApi rather than failing.
 */
internal fun ScanOptimization.toSecondaryMode(): AppEvent.BarcodeApi = when (this) {
    ScanOptimization.Speed -> AppEvent.BarcodeApi.CaptureBarcodeApi
    ScanOptimization.Accuracy -> AppEvent.BarcodeApi.SelectionBarcodeApi
    ScanOptimization.Batch -> AppEvent.BarcodeApi.BatchBarcodeApi
    ScanOptimization.BatchCount -> AppEvent.BarcodeApi.CountBarcodeApi
    else -> AppEvent.BarcodeApi.UnknownBarcodeApi
}
