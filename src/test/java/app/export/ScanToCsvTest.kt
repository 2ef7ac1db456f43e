package app.export

import android.content.Intent
import android.net.Uri
import app.scan.ScanScreenTestBase
import com.belritra.configs.ListBehaviour
import com.belritra.configs.WedgeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Scan to a CSV file from the home screen, and share the file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanToCsvTest : ScanScreenTestBase() {
    private val time = Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ")

    /** The CSV file offered to share, as rows of cells. */
    private fun sharedCsv(): List<List<String>> {
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/comma-separated-values", send.type)
        // The file provider shares the cache directory as "exports".
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf("exports"), uri.pathSegments.dropLast(1))
        return File(app.cacheDir, uri.lastPathSegment!!).readLines()
            .map { line -> line.split(",").map { it.removeSurrounding("\"") } }
    }

    @Test
    fun scannedListIsWrittenToACsvAndShared() {
        signIn(WedgeConfig(listBehavior = ListBehaviour.COUNT))
        camera(listOf(), listOf(ean), listOf(qr), listOf(), listOf(ean))
        val screen = openScanToCsvFromHome()
        idleUntil { list(screen).values.sum() == 3 }
        tap("Done")

        val csv = sharedCsv()
        assertEquals(listOf("Barcode data", "Symbology", "Symbol count", "Timestamp", "Quantity"), csv.first())
        assertTrue(csv.drop(1).all { time.matches(it[3]) })
        assertEquals(
            setOf(listOf("4006381333931", "EAN-13/UPC-A", "13", "2"), listOf("https://example.com/q", "QR", "21", "1")),
            csv.drop(1).map { it.take(3) + it[4] }.toSet(),
        )
        // Back from the share sheet, the scanner has closed.
        leave()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theConfigShapesTheFileAndAnEmptyListWritesNone() {
        signIn(WedgeConfig(listBehavior = ListBehaviour.COUNT), scanToFile = mapOf("tableType" to "onlyData", "grouped" to false))
        camera(listOf())
        var screen = openScanToCsvFromHome()
        tap("Done")
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(screen.isFinishing)
        close()

        camera(listOf(), listOf(ean), listOf(qr), listOf(), listOf(ean))
        screen = openScanToCsvFromHome()
        idleUntil { list(screen).values.sum() == 3 }
        tap("Done")
        // Only the data column; ungrouped, a code scanned twice is two rows.
        val csv = sharedCsv().map { it.single() }
        assertEquals("Barcode data", csv.first())
        assertEquals(listOf("4006381333931", "4006381333931", "https://example.com/q"), csv.drop(1).sorted())
    }
}
