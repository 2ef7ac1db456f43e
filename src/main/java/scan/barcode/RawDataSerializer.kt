/*
 * Converts a barcode's raw byte list to and from one byte array using Java object serialization.
 */
package scan.barcode

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class RawDataSerializer {
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deserialize(bytes: ByteArray): List<Byte> {
        ObjectInputStream(ByteArrayInputStream(bytes)).use { objIn ->
            // The stored object is the list of raw bytes
            return objIn.readObject() as List<Byte>
        }
    }

    fun serialize(rawData: List<Byte>): ByteArray {
        ByteArrayOutputStream().also { byteOut ->
            ObjectOutputStream(byteOut).use { objOut ->
                objOut.writeObject(rawData)
            }
            // The object stream is closed by use before this line, which flushes its buffered
            // output into byteOut first.
            return byteOut.toByteArray()
        }
    }
}
