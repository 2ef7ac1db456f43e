package pelnoto

import java.io.Closeable
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A Barcode Link web session on this machine for the tests: Socket.IO over a plain WebSocket at /ws,
 * as stubs/barcodelink/barcode_link_server.py speaks it. A client with the session's sessionId and
 * cwt is sent [configuration]; the others get a connect error. Each event the app sends is kept in
 * [received] (its JSON arguments) and acknowledged.
 */
class BarcodeLinkSession(private val configuration: String) : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients = CopyOnWriteArrayList<Socket>()
    val url get() = "http://127.0.0.1:${server.localPort}"
    val link = "https://web.applink.example/pelnoTo?sessionId=s1&cwt=c1"
    val received = CopyOnWriteArrayList<String>()

    init {
        thread(isDaemon = true) {
            while (true) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                clients += socket
                thread(isDaemon = true) { runCatching { socket.use { serve(it) } } }
            }
        }
    }

    /** Drops every connection, as a lost network would. */
    fun dropConnections() = clients.forEach { runCatching { it.close() } }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val out = socket.getOutputStream()
        val head = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val key = head.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        send(out, """0{"sid":"e1","upgrades":[],"pingInterval":25000,"pingTimeout":20000,"maxPayload":1000000}""")
        val query = head[0].substringAfter('?').substringBefore(' ').split('&')
        val authorised = "sessionId=s1" in query && "cwt=c1" in query
        while (true) {
            val text = receive(input, out) ?: return
            if (text.startsWith("40")) {
                if (!authorised) send(out, """44{"message":"Unknown session or token"}""")
                else {
                    send(out, """40{"sid":"s1"}""")
                    send(out, """42["message","configuration",$configuration]""")
                }
            } else if (text.startsWith("42") && authorised) {
                val ack = text.drop(2).takeWhile(Char::isDigit)
                received += text.drop(2 + ack.length)
                if (ack.isNotEmpty()) send(out, "43$ack[]")
            }
        }
    }

    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    private fun send(out: OutputStream, text: String) = synchronized(out) {
        val payload = text.toByteArray()
        val header = if (payload.size < 126) byteArrayOf(0x81.toByte(), payload.size.toByte())
        else byteArrayOf(0x81.toByte(), 126, (payload.size shr 8).toByte(), payload.size.toByte())
        out.write(header + payload)
        out.flush()
    }

    private fun receive(input: DataInputStream, out: OutputStream): String? {
        while (true) {
            val first = input.readUnsignedByte()
            val second = input.readUnsignedByte()
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong()
            else if (length == 127L) length = input.readLong()
            val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (first and 0x0f) {
                0x8 -> return null
                0x9 -> synchronized(out) { out.write(byteArrayOf(0x8a.toByte(), payload.size.toByte()) + payload) }
                0x1 -> return String(payload)
            }
        }
    }

    override fun close() {
        server.close()
        dropConnections()
    }

    companion object {
        fun configuration(mode: String) =
            """{"pelnoToMode":"$mode","listBehavior":"unique","licenseKey":"","symbologies":{"qr":{"enabled":true},"code128":{"enabled":true}}}"""
    }
}
