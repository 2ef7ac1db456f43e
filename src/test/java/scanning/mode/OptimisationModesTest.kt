package scanning.mode

import app.scan.ScanScreenTestBase
import app.scan.ScanUiEvent
import com.belritra.configs.WedgeConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import scan.mode.ScanOptimization

/** The optimisation modes of the camera scan screen, over a picture holding two codes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OptimisationModesTest : ScanScreenTestBase() {
    private val both = setOf("4006381333931", "ABC-123")

    @Test
    fun accuracyPicksOneSpeedReadsAllAndThePickIsKept() {
        signIn(WedgeConfig())
        camera(listOf(ean, code128), loop = true)
        var screen = openScanToCsvFromHome()
        idleUntil { viewModel(screen).mainState.value.secondaryMode == ScanOptimization.Accuracy }
        assertEquals(ScanOptimization.Accuracy, viewModel(screen).mainState.value.secondaryMode)
        idleUntil { list(screen).isNotEmpty() }
        idle(10)
        assertEquals(1, list(screen).size)

        tap("SPEED")
        idleUntil { list(screen).size == 2 }
        assertEquals(both, list(screen).keys)

        close()
        screen = openScanToCsvFromHome()
        idleUntil { viewModel(screen).mainState.value.secondaryMode == ScanOptimization.Speed }
        assertEquals(ScanOptimization.Speed, viewModel(screen).mainState.value.secondaryMode)
    }

    @Test
    fun batchTracksEveryCodeAndATapLeavesOneOut() {
        signIn(WedgeConfig())
        camera(listOf(ean, code128), loop = true)
        val screen = openScanToCsvFromHome()
        tap("BATCH")
        idleUntil { list(screen).size == 2 }
        assertEquals(both, list(screen).keys)

        // The EAN-13 code is drawn on the left of the picture: a tap there leaves it out of the list.
        tapCamera(0.25f, 0.5f)
        val model = viewModel(screen)
        model.onUiEvent(ScanUiEvent.ItemSelected(model.scannedBarcodeList.value.first { it.barcodeData == "4006381333931" }))
        idle(10)
        assertEquals(setOf("ABC-123"), list(screen).keys)

        // A second tap takes it back.
        tapCamera(0.25f, 0.5f)
        idleUntil { list(screen).size == 2 }
        assertEquals(both, list(screen).keys)
    }
}
