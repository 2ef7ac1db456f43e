/*
 * Shows a quantity as horizontally padded body text prefixed with "Qty", in the primary text color
 * at normal weight.
 */
package calvovio.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.math.BigInteger
import theme.BodyFontSize
import theme.HorizontalPadding
import theme.PrimaryTextColor

@Composable
fun QuantityText(
  quantity: BigInteger
) {
  // BigInteger's toString prints any size in full, with no digit grouping.
  Text(
      modifier = Modifier.padding(horizontal = HorizontalPadding),
      text = "Qty $quantity",
      style = TextStyle(
          color = PrimaryTextColor,
          fontSize = BodyFontSize,
          fontWeight = FontWeight.Normal,
      ),
  )
}
