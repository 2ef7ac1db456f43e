// Part of the barcode-scanning SDK stand-in: the camera's frames are image files (see
// core.source.Camera); this reads them into grey-level frames and decodes their barcodes with
// ZXing, which stands in for the SDK's native recogniser.
package com.belritra.datacapture.core.internal.sdk.frames

import android.graphics.BitmapFactory
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.common.graphic.ImageBufferSize
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.common.geometry.NativeImageBuffer
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import com.google.zxing.MultiFormatReader
import java.io.File

/** One camera frame: the picture's grey levels, and the file it came from. */
class ImageFrame(val file: File, width: Int, height: Int, luminance: ByteArray) : FrameData {
    override val nativeFrameData = NativeFrameData(NativeImageBuffer(width, height), luminance)
    override val imageBufferSize = ImageBufferSize(nativeFrameData.imageBuffer)

    private var decoded: List<DecodedBarcode>? = null

    /** Every barcode in the frame (decoded once per frame, shared by the modes). */
    @Synchronized
    fun barcodes(): List<DecodedBarcode> = decoded ?: ImageFrames.decode(this).also { decoded = it }
}

/** A barcode ZXing read in a frame: its text, raw bytes, symbology and corner points. */
class DecodedBarcode(
    val data: String?,
    val rawData: ByteArray,
    val symbology: Symbology,
    val symbolCount: Int,
    val corners: List<Pair<Float, Float>>,
)

object ImageFrames {

    /** The files named by the frames setting, folders expanded to their pictures in name order. */
    fun configuredFiles(): List<File> {
        val setting = System.getProperty("belritra.camera.frames") ?: System.getenv("BELRITRA_CAMERA_FRAMES") ?: return emptyList()
        return setting.split(File.pathSeparator).filter { it.isNotBlank() }.flatMap { name ->
            val file = File(name)
            if (file.isDirectory) file.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty() else listOf(file)
        }.filter { it.isFile }
    }

    fun load(file: File): ImageFrame? {
        val argb = readAndroid(file) ?: readDesktop(file) ?: return null
        val (width, height, pixels) = argb
        val luminance = ByteArray(width * height)
        for (i in pixels.indices) {
            val p = pixels[i]
            val r = (p shr 16) and 0xff
            val g = (p shr 8) and 0xff
            val b = p and 0xff
            luminance[i] = ((r * 299 + g * 587 + b * 114) / 1000).toByte()
        }
        return ImageFrame(file, width, height, luminance)
    }

    private fun readAndroid(file: File): Triple<Int, Int, IntArray>? = runCatching {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // A host without real image decoding gives blank bitmaps; let the next reader try.
        if (pixels.all { it == pixels[0] }) null else Triple(bitmap.width, bitmap.height, pixels)
    }.getOrNull()

    /** On a desktop JVM (tests, the host runner) javax.imageio reads the picture instead. */
    private fun readDesktop(file: File): Triple<Int, Int, IntArray>? = runCatching {
        val image = Class.forName("javax.imageio.ImageIO").getMethod("read", File::class.java).invoke(null, file) ?: return null
        val width = image.javaClass.getMethod("getWidth").invoke(image) as Int
        val height = image.javaClass.getMethod("getHeight").invoke(image) as Int
        val pixels = image.javaClass.getMethod(
            "getRGB", Int::class.java, Int::class.java, Int::class.java, Int::class.java,
            IntArray::class.java, Int::class.java, Int::class.java,
        ).invoke(image, 0, 0, width, height, null, 0, width) as IntArray
        Triple(width, height, pixels)
    }.getOrNull()

    fun decode(frame: ImageFrame): List<DecodedBarcode> {
        val buffer = frame.nativeFrameData.imageBuffer
        val source = PlanarYUVLuminanceSource(
            frame.nativeFrameData.luminance, buffer.width, buffer.height, 0, 0, buffer.width, buffer.height, false,
        )
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        val results: List<Result> = runCatching {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints).toList()
        }.getOrDefault(emptyList())
        return results.mapNotNull { result ->
            val symbology = symbologyOf(result.barcodeFormat) ?: return@mapNotNull null
            DecodedBarcode(
                data = result.text,
                // The code's data bytes (ZXing's rawBytes are a 2D code's codewords, not its data).
                rawData = byteSegments(result) ?: result.text.orEmpty().toByteArray(),
                symbology = symbology,
                symbolCount = result.text?.length ?: 0,
                corners = result.resultPoints.orEmpty().filterNotNull().map { it.x to it.y },
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun byteSegments(result: Result): ByteArray? =
        (result.resultMetadata?.get(ResultMetadataType.BYTE_SEGMENTS) as? List<ByteArray>)?.takeIf { it.isNotEmpty() }
            ?.reduce { all, segment -> all + segment }

    fun symbologyOf(format: BarcodeFormat): Symbology? = when (format) {
        BarcodeFormat.EAN_13, BarcodeFormat.UPC_A -> Symbology.EAN13_UPCA
        BarcodeFormat.UPC_E -> Symbology.UPCE
        BarcodeFormat.EAN_8 -> Symbology.EAN8
        BarcodeFormat.CODE_39 -> Symbology.CODE39
        BarcodeFormat.CODE_93 -> Symbology.CODE93
        BarcodeFormat.CODE_128 -> Symbology.CODE128
        BarcodeFormat.CODABAR -> Symbology.CODABAR
        BarcodeFormat.ITF -> Symbology.INTERLEAVED_TWO_OF_FIVE
        BarcodeFormat.QR_CODE -> Symbology.QR
        BarcodeFormat.DATA_MATRIX -> Symbology.DATA_MATRIX
        BarcodeFormat.AZTEC -> Symbology.AZTEC
        BarcodeFormat.MAXICODE -> Symbology.MAXI_CODE
        BarcodeFormat.PDF_417 -> Symbology.PDF417
        BarcodeFormat.RSS_14 -> Symbology.GS1_DATABAR
        BarcodeFormat.RSS_EXPANDED -> Symbology.GS1_DATABAR_EXPANDED
        BarcodeFormat.UPC_EAN_EXTENSION -> null
    }
}
