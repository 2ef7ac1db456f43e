package theme

/** Colours of the keyboard size settings screen. */
val primaryTextColor = PrimaryTextColor
val secondaryTextColor = SecondaryTextColor
val scaffoldBackgroundColor = BackgroundColor
