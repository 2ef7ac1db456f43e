package app.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors
import app.theme.AppDimens
import theme.Dimens

@Composable
fun Guidance(
		text: String,
		modifier: Modifier
) {
	// Background comes before padding so the rounded tinted shape covers the padded area. The fill
	// is the hint background at 80% alpha, with white text.
	Box(
			modifier = modifier
					.background(AppColors.hintBackground
							.copy(alpha = .8f),
							RoundedCornerShape(AppDimens.cornerRadius))
					.padding(
							AppDimens.hintPadding,
							AppDimens.spacing
					),
			contentAlignment = Alignment.TopStart
	) {
		// Centered both as a child and line by line.
		Text(
				modifier = Modifier.align(Alignment.Center),
				text = text,
				style = TextStyle(
						color = AppColors.successText,
						fontSize = AppDimens.hintTextSize,
						fontWeight = FontWeight.Normal,
						textAlign = TextAlign.Center,
						lineHeight = Dimens.lineHeight()
				)
		)
	}
}
