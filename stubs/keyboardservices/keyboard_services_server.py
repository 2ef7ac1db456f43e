#!/usr/bin/env python3
"""Stand-in for the keyboard's two servers, which can't be had here: the language-pack storage
(an S3 bucket behind a Cognito identity) and the keyboard licence server.

- GET /<bucket>/<key> answers with the file <data>/<bucket>/<key> (S3's path-style address; the
  keyboard reads <bucket>/v2/manifest.json, the list of downloadable language packs, and then the
  packs it names), or 404 (S3's NoSuchKey) when there is none.
- POST .../prod/activations (a licence check) is always refused: 403 with the reason as text. The
  requests (their rid, key, cid, aid and v, never a made key) are kept; GET /activations returns them.

Standard library only:
    python3 stubs/keyboardservices/keyboard_services_server.py [--port 8767] [--data stubs/keyboardservices/storage]
It prints "Keyboard services on http://127.0.0.1:<port>" once it listens (--port 0 takes a free one).
The keyboard reaches it through the system properties belritra.languages.url and
belritra.activation.url (or BELRITRA_LANGUAGES_URL and BELRITRA_ACTIVATION_URL in the environment).
"""
import argparse, json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

activations = []


class Handler(BaseHTTPRequestHandler):
    data_dir = "."

    def answer(self, status, payload=b"", content_type="application/octet-stream"):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        path = self.path.split("?", 1)[0]
        if path == "/activations":
            return self.answer(200, json.dumps(activations).encode(), "application/json")
        root = os.path.realpath(self.data_dir)
        file = os.path.realpath(os.path.join(root, path.lstrip("/")))
        if not file.startswith(root + os.sep) or not os.path.isfile(file):
            return self.answer(404, b"<Error><Code>NoSuchKey</Code></Error>", "application/xml")
        with open(file, "rb") as f:
            self.answer(200, f.read())

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if not self.path.split("?", 1)[0].endswith("/prod/activations"):
            return self.answer(404)
        try:
            request = json.loads(body or b"{}")
        except ValueError:
            request = {}
        activations.append({k: request.get(k) for k in ("rid", "key", "cid", "aid", "v")})
        print(json.dumps({"activation": activations[-1]}), flush=True)
        self.answer(403, b"licence refused", "text/plain")

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8767)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "storage"))
    args = parser.parse_args()
    Handler.data_dir = args.data
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("Keyboard services on http://127.0.0.1:%d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        sys.exit(0)


if __name__ == "__main__":
    main()
