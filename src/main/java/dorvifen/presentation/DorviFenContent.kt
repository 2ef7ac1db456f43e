/*
 * Builds a camera capture screen: a Material3 Scaffold with a header bar, an embedded
 * DataCaptureView dimmed by a translucent layer, and a bottom bar of controls. State comes in
 * through DorviFenState.Capturing. Its paused flag sets the shutter's mode, and itemsScanned
 * drives the badge on the list button. User actions go out through callbacks, and the shutter
 * reports true to start scanning and false to stop through onScanningStateChanged. The caller
 * supplies the camera view through viewFactory and configures it through setupOverlay when the
 * AndroidView is first built.
 */
package dorvifen.presentation

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.belritra.datacapture.core.ui.DataCaptureView
import components.DataGlassesHeaderBar
import dorvifen.R
import theme.BadgeColor
import theme.BadgeEndPadding
import theme.BarBackgroundColor
import theme.BarHorizontalPadding
import theme.BarVerticalPadding
import theme.ControlContentColor
import theme.ControlSpacing
import theme.ControlTopPadding
import theme.HintBottomPadding
import theme.IconBorderWidth
import theme.IconPadding
import icons.R as IconsR
import strings.R as StringsR

/**
 * Hosts the caller's DataCaptureView inside Compose; the modifier carries the Scaffold's inner
 * padding so the preview sits between the bars.
 */
@Composable
private fun Content(
    viewFactory: () -> DataCaptureView,
    modifier: Modifier = Modifier,
    setupOverlay: (DataCaptureView) -> Unit
) {
    // The factory block runs when the AndroidView is first created, not on every recomposition, so
    // setupOverlay configures a given view only at that point.
    AndroidView(
        factory = { context ->
            viewFactory().apply {
                // The view is detached from any existing parent after setup because an Android
                // View can have only one parent, and AndroidView must be able to attach it.
                setupOverlay(this)
                (parent as? ViewGroup)?.removeView(this)
            }
        },
        modifier = modifier
            .drawWithContent {
                // Dims the camera preview.
                drawContent()
                // Drawn after drawContent, this rectangle lies over the preview and covers its
                // whole bounds with black at 20% opacity.
                drawRect(
                    color = Color.Black.copy(alpha = 0.2f)
                )
            }
    )
}

@Composable
private fun TopBar(
    onBack: () -> Unit
) {
    DataGlassesHeaderBar(
        backContentDescription = "",
        onBack = onBack,
        backgroundColor = BarBackgroundColor,
        contentColor = Color.White,
    )
}

/**
 * The bottom bar is a hint line above a row of three controls: list, shutter, done. SpaceBetween
 * pushes the two side controls to the edges and leaves the shutter centred.
 */
@Composable
private fun BottomBar(
    scanning: Boolean,
    itemCount: Int,
    onViewList: () -> Unit,
    onCapture: () -> Unit,
    onStop: () -> Unit,
    onDone: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(BarBackgroundColor)
            .padding(
                horizontal = BarHorizontalPadding,
                vertical = BarVerticalPadding
            )
    ) {
        Text(
            text = stringResource(R.string.bottom_bar_hint),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = HintBottomPadding),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The badge on this button shows the running scan count; when itemCount is 0
            // ControlButton hides it.
            ControlButton(
                label = stringResource(R.string.view_list),
                icon = painterResource(IconsR.drawable.ic_list),
                count = itemCount,
                onClick = onViewList
            )
            ShutterButton(
                scanning = scanning,
                onCapture = onCapture,
                onStop = onStop
            )
            // This button passes count 0, so it never shows a badge.
            ControlButton(
                label = stringResource(R.string.done),
                icon = painterResource(IconsR.drawable.ic_done),
                count = 0,
                onClick = onDone
            )
        }
    }
}

/**
 * One button toggles scanning, and its icon and spoken label follow the current mode.
 */
@Composable
fun ShutterButton(
    scanning: Boolean,
    onCapture: () -> Unit,
    onStop: () -> Unit
) {
    // The remember calls are keyed on scanning, so both resource ids are chosen again only when
    // the mode flips.
    val contentDescriptionRes = remember(scanning) {
        if (scanning) StringsR.string.stop_scanning
        else StringsR.string.start_scanning
    }
    val iconRes = remember(scanning) {
        if (scanning) IconsR.drawable.ic_stop
        else IconsR.drawable.ic_shutter
    }
    // A tap while scanning calls onStop; otherwise it calls onCapture. The callback always matches
    // the icon currently shown.
    IconButton(
        onClick = { if (scanning) onStop() else onCapture() },
        modifier = Modifier.size(DorviFenDimens.shutterButtonSize)
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(contentDescriptionRes),
            tint = ControlContentColor
        )
    }
}

/**
 * A fixed-size tappable tile with a circled icon over a label, plus an optional count badge. The
 * Box lets the badge overlap the column at the top end.
 */
@Composable
private fun ControlButton(
    label: String,
    icon: Painter,
    count: Int = 0,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(DorviFenDimens.controlButtonSize)
            .clickable(onClick = onClick)
    ) {
        // Sets the content colour for the Icon and both Texts below, since none of them sets a
        // colour of its own.
        CompositionLocalProvider(LocalContentColor provides ControlContentColor) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = ControlTopPadding),
                verticalArrangement = Arrangement.spacedBy(ControlSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = icon,
                    contentDescription = label,
                    modifier = Modifier
                        .size(DorviFenDimens.controlIconSize)
                        .border(IconBorderWidth, Color.White, CircleShape)
                        .padding(IconPadding)
                )
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The badge is drawn only for positive counts, so 0 or a negative count shows nothing.
            // The count is rendered as plain decimal text inside a fixed circle.
            if (count > 0)
                Text(
                    text = count.toString(),
                    modifier = Modifier
                        .padding(end = BadgeEndPadding)
                        .size(DorviFenDimens.badgeSize)
                        .background(
                            color = BadgeColor,
                            shape = CircleShape
                        )
                        .align(Alignment.TopEnd),
                    textAlign = TextAlign.Center
                )
        }
    }
}

/**
 * The public entry point for the capture screen. It maps the Capturing state onto the bars and
 * routes every user action back to the caller.
 */
@Composable
fun DorviFenContent(
    uiModel: DorviFenState.Capturing,
    onBack: () -> Unit,
    onViewList: () -> Unit,
    onDone: () -> Unit,
    onScanningStateChanged: (Boolean) -> Unit,
    viewFactory: () -> DataCaptureView,
    setupOverlay: (DataCaptureView) -> Unit,
) {
    // The shutter's two lambdas are remembered against onScanningStateChanged, so they keep the
    // same identity across recompositions until that callback changes. The scanning value is the
    // inverse of paused: paused = false means the shutter shows stop.
    Scaffold(
        topBar = {
            TopBar(onBack = onBack)
        },
        bottomBar = {
            BottomBar(
                scanning = !uiModel.paused,
                itemCount = uiModel.itemsScanned,
                onViewList = onViewList,
                onCapture = remember(onScanningStateChanged) {
                    { onScanningStateChanged(true) }
                },
                onStop = remember(onScanningStateChanged) {
                    { onScanningStateChanged(false) }
                },
                onDone = onDone,
            )
        },
        content = { paddingValues ->
            Content(
                viewFactory = viewFactory,
                modifier = Modifier.padding(paddingValues),
                setupOverlay = setupOverlay
            )
        }
    )
}
