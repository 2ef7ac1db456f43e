#!/usr/bin/env python3
"""Stand-in for the Barcode Link web service (the web session a phone sends its scans to), which
can't be had here. It speaks what the app's ScanSocketClient speaks: Socket.IO (protocol 5, over
Engine.IO 4) on a plain WebSocket at path /ws, with the session in the query
(sessionId=...&cwt=...).

- A client whose sessionId and cwt match the session's is let in and sent the session's
  configuration as the event "message" with the arguments "configuration" and the configuration
  object (pelnoToMode, listBehavior, barcodeRegexValidation, barcodeTransformations, licenseKey,
  symbologies); any other client gets a connect error.
- Every "message" event the app sends (remoteScanStarted, capture with the barcodes as JSON,
  captureFinished) is acknowledged, printed as one JSON line and kept; GET /scans returns what the
  session received so far.

Standard library only:
    python3 stubs/barcodelink/barcode_link_server.py [--port 8765] [--mode continuousScanning] ...
The app reaches it through the system property belritra.barcodelink.url (or the environment
variable BELRITRA_BARCODE_LINK_URL), e.g. http://127.0.0.1:8765; the link to open in the app is
printed at start.
"""
import argparse, asyncio, base64, hashlib, json, secrets, struct, sys, time
from urllib.parse import parse_qs, urlsplit

WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
PING_INTERVAL_MS = 25000
PING_TIMEOUT_MS = 20000


class Session:
    def __init__(self, args):
        self.session_id = args.session or secrets.token_hex(8)
        self.cwt = args.cwt or secrets.token_urlsafe(16)
        self.configuration = {
            "pelnoToMode": args.mode,
            "listBehavior": args.list_behavior,
            "licenseKey": args.license_key,
            "symbologies": json.loads(args.symbologies),
        }
        if args.regex is not None:
            self.configuration["barcodeRegexValidation"] = args.regex
        if args.transformations is not None:
            self.configuration["barcodeTransformations"] = json.loads(args.transformations)
        self.received = []

    def link(self, link_host):
        return f"https://{link_host}/pelnoTo?sessionId={self.session_id}&cwt={self.cwt}"

    def record(self, event, data):
        # The app sends its payloads as JSON text; they are kept decoded where they are JSON.
        try:
            payload = json.loads(data) if isinstance(data, str) and data else data
        except ValueError:
            payload = data
        entry = {"time": time.time(), "event": event, "data": payload}
        self.received.append(entry)
        print(json.dumps(entry), flush=True)


class WebSocket:
    def __init__(self, reader, writer):
        self.reader, self.writer = reader, writer

    async def send_text(self, text):
        await self._send_frame(0x1, text.encode())

    async def _send_frame(self, opcode, payload):
        header = bytes([0x80 | opcode])
        n = len(payload)
        if n < 126:
            header += bytes([n])
        elif n < 1 << 16:
            header += bytes([126]) + struct.pack("!H", n)
        else:
            header += bytes([127]) + struct.pack("!Q", n)
        self.writer.write(header + payload)
        await self.writer.drain()

    async def receive_text(self):
        """The next text message, or None when the peer closes."""
        message, message_opcode = b"", None
        while True:
            first, second = await self.reader.readexactly(2)
            fin, opcode = first & 0x80, first & 0x0F
            n = second & 0x7F
            if n == 126:
                n = struct.unpack("!H", await self.reader.readexactly(2))[0]
            elif n == 127:
                n = struct.unpack("!Q", await self.reader.readexactly(8))[0]
            mask = await self.reader.readexactly(4) if second & 0x80 else b"\0\0\0\0"
            payload = bytes(b ^ mask[i % 4] for i, b in enumerate(await self.reader.readexactly(n)))
            if opcode == 0x8:
                await self._send_frame(0x8, payload[:2])
                return None
            if opcode == 0x9:
                await self._send_frame(0xA, payload)
                continue
            if opcode == 0xA:
                continue
            if opcode != 0x0:
                message_opcode = opcode
            message += payload
            if fin:
                return message.decode() if message_opcode == 0x1 else None


def parse_socket_packet(text):
    """A Socket.IO packet (without the Engine.IO '4'): type, namespace, ack id, data."""
    kind, rest = int(text[0]), text[1:]
    namespace = "/"
    if rest.startswith("/"):
        namespace, _, rest = rest.partition(",")
    digits = ""
    while rest and rest[0].isdigit():
        digits, rest = digits + rest[0], rest[1:]
    data = json.loads(rest) if rest else None
    return kind, namespace, (int(digits) if digits else None), data


async def serve_socket(ws, session, query):
    sid = secrets.token_urlsafe(12)
    await ws.send_text("0" + json.dumps({"sid": sid, "upgrades": [], "pingInterval": PING_INTERVAL_MS,
                                         "pingTimeout": PING_TIMEOUT_MS, "maxPayload": 1000000}))
    authorised = (query.get("sessionId", [""])[0] == session.session_id
                  and query.get("cwt", [""])[0] == session.cwt)

    async def ping():
        while True:
            await asyncio.sleep(PING_INTERVAL_MS / 1000)
            await ws.send_text("2")

    pinger = asyncio.create_task(ping())
    try:
        while True:
            text = await ws.receive_text()
            if text is None or text == "1":
                return
            if text[0] != "4" or len(text) < 2:
                continue  # "3" (pong) and anything else of Engine.IO's
            kind, namespace, ack_id, data = parse_socket_packet(text[1:])
            prefix = "" if namespace == "/" else namespace + ","
            if kind == 0:
                if not authorised:
                    print(json.dumps({"time": time.time(), "refused": query}), flush=True)
                    await ws.send_text("44" + prefix + json.dumps({"message": "Unknown session or token"}))
                    continue
                await ws.send_text("40" + prefix + json.dumps({"sid": secrets.token_urlsafe(12)}))
                await ws.send_text("42" + prefix + json.dumps(["message", "configuration", session.configuration]))
            elif kind == 1:
                return
            elif kind == 2 and authorised:
                if isinstance(data, list) and data and data[0] == "message":
                    session.record(data[1] if len(data) > 1 else None, data[2] if len(data) > 2 else None)
                if ack_id is not None:
                    await ws.send_text("43" + prefix + str(ack_id) + "[]")
    finally:
        pinger.cancel()


async def handle(reader, writer, session):
    try:
        request = await reader.readuntil(b"\r\n\r\n")
        lines = request.decode("latin-1").split("\r\n")
        method, target, _ = lines[0].split(" ", 2)
        headers = {k.strip().lower(): v.strip() for k, _, v in (l.partition(":") for l in lines[1:] if l)}
        url = urlsplit(target)
        query = parse_qs(url.query)
        if method == "GET" and url.path == "/scans":
            body = json.dumps({"sessionId": session.session_id, "received": session.received}).encode()
            writer.write(b"HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: %d\r\n"
                         b"Connection: close\r\n\r\n" % len(body) + body)
            await writer.drain()
            return
        if url.path.rstrip("/") != "/ws" or headers.get("upgrade", "").lower() != "websocket":
            # Only the WebSocket transport is served, as the app asks for no other.
            writer.write(b"HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
            await writer.drain()
            return
        accept = base64.b64encode(hashlib.sha1((headers["sec-websocket-key"] + WS_GUID).encode()).digest())
        writer.write(b"HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                     b"Sec-WebSocket-Accept: " + accept + b"\r\n\r\n")
        await writer.drain()
        await serve_socket(WebSocket(reader, writer), session, query)
    except (asyncio.IncompleteReadError, ConnectionError, asyncio.LimitOverrunError, ValueError, KeyError):
        pass
    finally:
        writer.close()


async def main(argv):
    parser = argparse.ArgumentParser(description="Barcode Link web session stand-in")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--session", help="session id (random when not given)")
    parser.add_argument("--cwt", help="the session's token (random when not given)")
    parser.add_argument("--mode", default="continuousScanning",
                        choices=["singleListBuilding", "continuousScanning", "continuousListBuilding"])
    parser.add_argument("--list-behavior", default="unique", choices=["unique", "count"])
    parser.add_argument("--license-key", default="")
    parser.add_argument("--symbologies", default='{"ean13upca": {"enabled": true}, "code128": {"enabled": true}, '
                                                 '"qr": {"enabled": true}}', help="JSON")
    parser.add_argument("--regex", help="barcodeRegexValidation")
    parser.add_argument("--transformations", help="barcodeTransformations, JSON")
    parser.add_argument("--link-host", default="web.applink.example")
    args = parser.parse_args(argv)
    session = Session(args)
    server = await asyncio.start_server(lambda r, w: handle(r, w, session), args.host, args.port)
    port = server.sockets[0].getsockname()[1]
    print(json.dumps({"listening": f"http://{args.host}:{port}", "link": session.link(args.link_host)}), flush=True)
    async with server:
        await server.serve_forever()


if __name__ == "__main__":
    try:
        asyncio.run(main(sys.argv[1:]))
    except KeyboardInterrupt:
        pass
