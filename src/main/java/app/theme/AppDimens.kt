package app.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the hints and toasts laid over the camera picture. */
object AppDimens {
    val toastPadding = 16.dp
    val cornerRadius = 8.dp
    val hintPadding = 12.dp
    val spacing = 8.dp
    val hintTextSize = 14.sp
    val listBuildingHintTextSize = 16.sp
    fun contentPadding() = 16.dp
    fun descriptionTopPadding() = 8.dp
    fun titleFontSize() = 22.sp
    fun descriptionFontSize() = 14.sp
}
