/*
 * Renders the load-list screen as a title bar over a box that stacks the capture view, a guidance
 * area at the top and a progress sheet at the bottom. The view model's uiState and FAQ flag drive
 * these parts. Parts is a list of per-part loaded flags and is null before any part is known.
 * Lifecycle events start and stop capture through the view model, and a fully loaded parts list
 * reports completion.
 */
package app.faq

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.composeui.Guidance
import app.composeui.TopBar
import dimens.AppColors
import app.loadlist2.LoadListViewModel
import app.resources.R
import kotlin.math.min

@Composable
fun LoadListScreen(
    loadListViewModel: LoadListViewModel,
    loadListScreenParams: GuidanceMessages,
    onLoadComplete: (Collection<String>) -> Unit,
    onOpenFaq: (String)->Unit,
) {
    val uiState by loadListViewModel.uiState.collectAsState()
    val faqMessageVisible by loadListViewModel.faqMessageFlow.collectAsState()

    // Loading is complete once every part has been loaded
    if (uiState.parts?.all { it } == true) {
        // A null parts list never completes, but an empty list does, because all is true when
        // there are no elements. The call runs from composition, so it happens again on each
        // recomposition while the state stays complete.
        onLoadComplete(uiState.items)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar(
            text = stringResource(R.string.load_list_title),
            containerColor = AppColors.primary,
            contentColor = Color.White
        )
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The factory runs only when the view is first created, so create is not repeated on
            // recomposition. Later children of the Box draw over it.
            AndroidView(
                factory = { context ->
                    loadListViewModel.dataCaptureView.create(context)
                },
            )
            GuidanceSection(
                showFaq = faqMessageVisible,
                list = uiState.parts,
                guidanceMessages = loadListScreenParams,
                onLinkClick = onOpenFaq,
                onRetry = { loadListViewModel.dismissFaqMessage() }
            )
            ProgressBottomSheet(list = uiState.parts)
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner unregisters the old observer and registers a fresh one.
    // Removal in onDispose keeps the observer from outliving the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> loadListViewModel.startCapture()
                Lifecycle.Event.ON_RESUME -> loadListViewModel.startBarcodeCapture()
                Lifecycle.Event.ON_PAUSE -> loadListViewModel.stopBarcodeCapture()
                Lifecycle.Event.ON_STOP -> loadListViewModel.shutdownCapture()
                else -> Unit
            }
        }
        // An observer added to an already resumed lifecycle receives catch-up ON_START and
        // ON_RESUME events, so capture still starts.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
private fun BoxScope.ProgressBottomSheet(
    list: List<Boolean>?
) {
    // Nothing is shown until parts is known. Current counts the true flags, so [true, false, true]
    // gives 2 of 3.
    list?.let {
        ProgressBottomSheet(
            total = it.size,
            current = it.count { loaded -> loaded },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}

@Composable
private fun BoxScope.GuidanceSection(
    showFaq: Boolean,
    list: List<Boolean>?,
    guidanceMessages: GuidanceMessages,
    onLinkClick: (String) -> Unit,
    onRetry: () -> Unit
) {
    val guideScreenFraction = 0.40f

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(guideScreenFraction)
            .align(Alignment.TopCenter)
    ) {
        // FAQ message overlay
        if (showFaq && guidanceMessages is GuidanceMessages.Extended) {
            // The overlay needs the extra ids, so with Simple messages it never shows, even when
            // showFaq is true.
            FaqMessage(
                dataRes = guidanceMessages.urlId,
                textRes = guidanceMessages.longGuidanceMessageId,
                highlightTextRes = guidanceMessages.highlightedWordId,
                onClick = onLinkClick,
                onDismiss = onRetry,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }

        // Guidance message, centered in the section
        val guidanceText = list
            ?.let {
                // The step shown is the one being loaded. With 3 parts and 1 loaded, stepped is 2.
                // With all 3 loaded it would be 4, so min clamps it to 3. An empty list yields 0,
                // and a null list falls back to the first message.
                val stepped = it.count { loaded -> loaded }.plus(1)
                stringResource(guidanceMessages.stepGuidanceMessageId, min(stepped, it.size))
            }
            ?: stringResource(guidanceMessages.firstGuidanceMessageId)

        Guidance(
            text = guidanceText,
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}
