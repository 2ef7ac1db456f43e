/*
 * Lays out the inventory list screen as a Scaffold with a titled top bar wired to onBack, a bottom
 * export bar, and a body chosen by the scan mode. In Manual mode the body is Content alone. In
 * ValroTix mode ValroTixContent wraps Content, passed as the trailing lambda, and receives the
 * scan callback, the count button tap and isEnabled as resumeScanning. Content stacks an optional
 * progress bar above the sectioned scanned list and draws the decode error dialog over both. All
 * data arrives as parameters, and each user action leaves through a callback, so these composables
 * hold no state of their own.
 */
package app.valrotix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.composeui.PrimaryButton
import app.composeui.TopBar
import app.decodeerror.DecodeErrorDialogComponent
import app.inventorycount.presentation.PendingTarget
import app.inventorycount.presentation.ValroTixParameters as ScanMode
import com.belritra.datacapture.barcode.data.Barcode
import barcodelist.ListSection
import androidx.compose.ui.graphics.Color
import com.belritra.keyboardwedge.R
import calvovio.ui.ScannedList
import theme.BottomBarPadding
import theme.DividerColor
import theme.DividerThickness
import theme.HeaderBackground
import theme.ProgressBottomPadding
import theme.ProgressColor
import theme.ProgressCornerRadius
import theme.ProgressHorizontalPadding
import theme.ProgressTopPadding
import theme.ProgressTrackColor

/**
 * Draws a divider and then a full-width export button with equal padding on every side; a tap
 * calls the given callback directly.
 */
@Composable
private fun BottomBar(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,

    ) {
        HorizontalDivider(
            thickness = DividerThickness,
            color = DividerColor,
        )
        PrimaryButton(
            onClick = onClick,
            text = stringResource(R.string.export),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BottomBarPadding, vertical = BottomBarPadding),
        )
    }
}

/**
 * The modifier defaults to none, so callers that have already applied the Scaffold insets
 * elsewhere can omit it.
 */
@Composable
private fun Content(
    pending: PendingTarget?,
    sections: List<ListSection>,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Progress towards the pending target, shown only while one is set
            if (pending != null) {
                // The fraction is completed divided by total, computed in floating point so it is
                // not truncated, for example 3 of 12 gives 0.25 rather than 0. The background is
                // set before the padding so the header color fills the padded area, and the clip
                // comes after the padding so only the bar itself gets rounded corners.
                LinearProgressIndicator(
                    progress = { pending.completed.toFloat() / pending.total },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(HeaderBackground)
                        .padding(
                            start = ProgressHorizontalPadding,
                            top = ProgressTopPadding,
                            end = ProgressHorizontalPadding,
                            bottom = ProgressBottomPadding,
                        )
                        .clip(RoundedCornerShape(ProgressCornerRadius)),
                    color = ProgressColor,
                    trackColor = ProgressTrackColor,
                )
            }

            // The clear button is always shown on this screen, and tapping it calls onClear.
            ScannedList(
                sections = sections,
                showClearButton = true,
                onClear = onClear,
            )
        }

        // This is declared after the Column inside the Box, so it draws above the list and the
        // progress bar. It takes no arguments from this screen.
        DecodeErrorDialogComponent()
    }
}

/**
 * This is the public entry point; the caller supplies state, scan mode and every callback.
 */
@Composable
fun InventoryListContent(
    pending: PendingTarget?,
    sections: List<ListSection>,
    parameters: ScanMode,
    onBarcodeScanned: (Barcode) -> Unit,
    isEnabled: Boolean,
    onBarcodeCountButtonTap: () -> Unit,
    onBack: () -> Unit,
    onExport: () -> Unit,
    onClear: () -> Unit,
) {
    // The top bar uses the header background with white content, which matches the progress bar
    // background so the two read as one header band.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.inventory_list_title),
                onBack = onBack,
                containerColor = HeaderBackground,
                contentColor = Color.White,
            )
        },
        bottomBar = {
            BottomBar(onExport)
        },
        containerColor = Color.White,
    ) { padding ->
        when (parameters) {
            // Manual mode passes the Scaffold padding straight to Content. The ValroTix branch
            // applies it to the wrapper and gives Content the default modifier, so the insets are
            // applied only once.
            ScanMode.Manual -> Content(pending, sections, onClear, Modifier.padding(padding))
            is ScanMode.ValroTix -> ValroTixContent(
                parameters = parameters,
                onBarcodeScanned = onBarcodeScanned,
                resumeScanning = isEnabled,
                onBarcodeCountButtonTap = onBarcodeCountButtonTap,
                modifier = Modifier.padding(padding),
            ) { Content(pending, sections, onClear) }
        }
    }
}
