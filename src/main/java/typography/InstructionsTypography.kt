package typography


/** Title and body text metrics of the find instructions screen (app/instructions). */
val TitleTextSize = TextSizes.titleFontSize
val TitleLetterSpacing = TextSizes.titleLetterSpacing
val TitleLineHeight = TextSizes.titleLineHeight
val BodyLineHeight = TextSizes.bodyLineHeight
