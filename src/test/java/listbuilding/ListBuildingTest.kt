package listbuilding

import app.scan.ScanScreenTestBase
import app.scan.ScanUiEvent
import com.belritra.configs.ListBehaviour
import com.belritra.configs.WedgeConfig
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Building the scanned list on the camera scan screen, and the saved list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListBuildingTest : ScanScreenTestBase() {

    @Test
    fun listIsCountedSavedAndContinuedOrCleared() {
        signIn(WedgeConfig(listBehavior = ListBehaviour.COUNT, scannedBarcodePersistenceEnabled = true))
        camera(listOf(), listOf(ean), listOf(qr), listOf(), listOf(ean))
        var screen = openScanToCsvFromHome()
        idleUntil { list(screen).values.sum() == 3 }
        tap("List")
        assertTrue(shown().toString(), shown().containsAll(listOf("3 items", "4006381333931", "Qty 2", "https://example.com/q")))

        // Swiping an item away.
        val qrItem = viewModel(screen).scannedBarcodeList.value.first { it.barcodeData == "https://example.com/q" }
        viewModel(screen).onUiEvent(ScanUiEvent.ItemSelected(qrItem))
        idle(3)
        assertEquals(mapOf("4006381333931" to 2), list(screen))

        close()
        camera(listOf())
        screen = openScanToCsvFromHome()
        tap("CONTINUE WITH LIST")
        assertEquals(mapOf("4006381333931" to 2), list(screen))
        assertFalse("Saved list" in shown())

        close()
        screen = openScanToCsvFromHome()
        tap("CLEAR LIST")
        assertEquals(emptyMap<String, Int>(), list(screen))
        close()
        screen = openScanToCsvFromHome()
        assertFalse("Saved list" in shown())
    }

    @Test
    fun uniqueListsTakeEachCodeOnceAndQuantitiesAreEdited() {
        signIn(WedgeConfig())
        camera(listOf(), listOf(ean), listOf(ean), listOf(qr))
        val screen = openScanToCsvFromHome()
        idleUntil { list(screen).size == 2 }
        assertEquals(mapOf("4006381333931" to 1, "https://example.com/q" to 1), list(screen))

        val model = viewModel(screen)
        fun item(data: String) = model.scannedBarcodeList.value.first { it.barcodeData == data }
        model.onUiEvent(ScanUiEvent.QuantityChanged(item("4006381333931"), BigInteger.valueOf(5)))
        idle(2)
        model.onUiEvent(ScanUiEvent.QuantityChanged(item("4006381333931"), BigInteger.valueOf(3)))
        idle(2)
        model.onUiEvent(ScanUiEvent.QuantityChanged(item("https://example.com/q"), BigInteger.ZERO))
        idle(2)
        assertEquals(mapOf("4006381333931" to 3), list(screen))

        tap("List")
        tap("CLEAR LIST")
        assertEquals(emptyMap<String, Int>(), list(screen))
    }
}
