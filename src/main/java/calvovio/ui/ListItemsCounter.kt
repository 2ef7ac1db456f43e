package calvovio.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import java.math.BigInteger
import listtheme.CounterLetterSpacing
import listtheme.CounterLineHeight
import calvovio.R
import theme.CounterFontSize
import theme.PrimaryTextColor
import utils.toQuantityInt

/**
 * A composable that displays the number of items in a list, formatted according to pluralization
 * rules.
 *
 * A count of zero shows a dedicated string resource; any other count uses a plurals resource.
 *
 * @param itemCount The number of items in the list to display.
 * @param modifier The [Modifier] to be applied to the text composable.
 */
@Composable
fun ListItemsCounter(
  itemCount: BigInteger,
  modifier: Modifier = Modifier
) {
  val style = TextStyle(
      color = PrimaryTextColor,
      fontSize = CounterFontSize,
      fontWeight = FontWeight.SemiBold,
      letterSpacing = CounterLetterSpacing,
      lineHeight = CounterLineHeight,
  )
  val text =
      if (itemCount == BigInteger.ZERO) {
        stringResource(R.string.no_items)
      } else {
        // The plural category comes from toQuantityInt(), but the displayed number comes from
        // itemCount.toString(), so it stays exact at any size.
        LocalContext.current.resources.getQuantityString(
            R.plurals.items_count, itemCount.toQuantityInt(), itemCount.toString())
      }
  Text(
      modifier = modifier.semantics { contentDescription = "ItemsCounter" },
      text = text,
      style = style,
  )
}
