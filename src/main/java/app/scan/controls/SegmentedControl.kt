/*
 * Renders a horizontal strip of up to four text labels that can be dragged or tapped to slide the
 * chosen label to the centre, and reports the chosen index upward. SegmentedControl keeps the
 * position in a swipeable state, maps each index to a horizontal anchor, and calls back once the
 * state settles. OptionText and the two style helpers only pick a label's look from its selected
 * flag. ModeSelector adapts the strip to ScanOptimization values by turning them into labels and
 * translating the reported index back.
 */
package app.scan.controls

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import strings.OverviewStrings
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import scan.mode.ScanOptimization

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SegmentedControl(options: List<String>, selectedIndex: Int, onSelected: (Int) -> Unit) {
  // The index only seeds the state when it is first remembered; afterwards the position moves
  // through drags and animateTo, not through a new selectedIndex.
  val swipeState = rememberSwipeableState(selectedIndex)
  val scope = rememberCoroutineScope()

  // Runs on first composition with the starting index and again each time the swipe settles on a
  // different anchor, so taps and drags reach onSelected only after the motion ends.
  LaunchedEffect(swipeState.currentValue) { onSelected(swipeState.currentValue) }

  BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
    val widthPx = with(LocalDensity.current) { maxWidth.toPx() } + 1
    // Slots are a quarter of the width whatever the option count; for example, 400 px gives 401 /
    // 4 = 100.25 px.
    val segmentWidth = widthPx / 4
    // Each option index is anchored one segment further to the left
    val anchors = options.indices.associateBy { -segmentWidth * it }

    Box(
      modifier =
        Modifier.fillMaxWidth()
          .swipeable(
            state = swipeState,
            anchors = anchors,
            orientation = Orientation.Horizontal,
            thresholds = { _, _ -> FractionalThreshold(0.5f) },
          )
    ) {
      // Side-by-side, shifted by the swipe offset, no background
      Row(
        modifier =
          Modifier.offset {
              // Shifting by (width - segment) / 2 centres slot 0 at offset 0. With 401 px, index 2
              // gives -200.5 + 150.375 = -50.125, which moves slot 2's centre from 250.625 to
              // 200.5, the middle.
              IntOffset((swipeState.offset.value + (widthPx - segmentWidth) / 2).roundToInt(), 0)
            }
            .fillMaxWidth()
      ) {
        // Always lays out four equal slots; slots without an option show an empty label and ignore
        // taps.
        for (i in 0..3) {
          val option = options.getOrNull(i)
          val label = option ?: ""
          // Highlighting follows the caller's selectedIndex, so it changes only after the parent
          // feeds the reported index back.
          val isSelected = i == selectedIndex
          OptionText(
            text = label,
            selected = isSelected,
            modifier =
              Modifier.clickable {
                  if (option != null) {
                    // Animates to the tapped slot; the settled value then triggers the effect
                    // above, which calls onSelected.
                    scope.launch { swipeState.animateTo(i) }
                  }
                }
                .weight(1f),
          )
        }
      }
    }
  }
}

@Composable
private fun OptionText(text: String, selected: Boolean, modifier: Modifier) {
  Text(
    text = text.uppercase(),
    modifier = modifier,
    textAlign = TextAlign.Center,
    maxLines = 1,
    style = optionTextStyle(selected),
  )
}

private fun optionTextColor(selected: Boolean): Color =
  if (selected) SegmentTheme.selectedColor() else SegmentTheme.unselectedColor()

private fun optionTextStyle(selected: Boolean): TextStyle =
  TextStyle(
    color = optionTextColor(selected),
    fontSize = SegmentTypography.labelFontSize(),
    fontWeight = FontWeight.Medium,
  )

// Maps each ScanOptimization to its label and selection handler
@Composable
fun ModeSelector(
  options: List<ScanOptimization>,
  selectedSecondaryMode: ScanOptimization,
  onSelected: (ScanOptimization) -> Unit,
) {
  val ctx = LocalContext.current
  val labels = options.map { opt -> modeLabel(opt, ctx) }
  // A mode absent from the list gives -1 from indexOf, which becomes 0, so the strip starts on the
  // first option.
  val initialIndex = options.indexOf(selectedSecondaryMode).coerceAtLeast(0)

  // The reported index comes from anchors built over the label indices, so it indexes options
  // directly.
  SegmentedControl(options = labels, selectedIndex = initialIndex) { newIndex ->
    onSelected(options[newIndex])
  }
}

/**
 * Looks each label up in string resources through the context taken from the composition.
 */
private fun modeLabel(op: ScanOptimization, ctx: Context): String =
  when (op) {
    ScanOptimization.Unknown -> ctx.getString(OverviewStrings.unknownModeLabel)
    ScanOptimization.Speed -> ctx.getString(OverviewStrings.speedModeLabel)
    ScanOptimization.Accuracy -> ctx.getString(OverviewStrings.accuracyModeLabel)
    // Both batch options share the same label
    ScanOptimization.Batch,
    ScanOptimization.BatchCount -> ctx.getString(OverviewStrings.batchModeLabel)
  }
