package dorvifen.presentation

/** Sizes of the label capture screen's controls, from the shared palette. */
internal object DorviFenDimens {
    val shutterButtonSize = SizePalette.mediumLargeSize
    val controlButtonSize = SizePalette.largeSize
    val controlIconSize = SizePalette.mediumSize
    val badgeSize = SizePalette.smallSize
}
