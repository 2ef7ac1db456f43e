/*
 * Subclasses MiniPreviewView without adding any members, constructing it from just a Context.
 */
package app.overlay5

import android.content.Context

class ScannerOverlayView(context: Context) : MiniPreviewView(context)
