// Stand-in for the barcode-scanning SDK's selection types and strategies (the selection mode is
// called GaldeTra in this SDK; l7.e_2 and l7.s_2 in the tree): with the aimer, the code nearest
// the middle of the frame is the aimed one, and the automatic strategy selects it. With tap
// selection (the default) every recognised code is selected (there is no screen to tap on).
package com.belritra.datacapture.barcode.selection.capture

sealed interface GaldeTraSelectionType

sealed interface GaldeTraStrategy

class GaldeTraAutoSelectionStrategy : GaldeTraStrategy

class GaldeTraAimerSelection : GaldeTraSelectionType {
    var selectionStrategy: GaldeTraStrategy = GaldeTraAutoSelectionStrategy()
}

class GaldeTraTapSelection : GaldeTraSelectionType
