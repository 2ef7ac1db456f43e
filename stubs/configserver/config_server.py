#!/usr/bin/env python3
"""Stand-in for the config server (the project deployments the app downloads when it signs in or
refreshes a project), which can't be had here.

- GET <any prefix>/api/public/wedge_deployments_v2/<id> answers with the deployment held in
  <data>/<id>.json: the project's user data (uuid, name, licenseKey, subscription, ...) and its
  "config". A file marked "trialExpired": true is answered with 403 (the app's "trial expired");
  an id with no file with 404.
- POST .../wedge_deployments_v2/<id>/input_config (the app uploading its cloud configs) is
  answered with 204 for a known id, printed as one JSON line and kept; GET /uploads returns them.

Standard library only:
    python3 stubs/configserver/config_server.py [--port 8766] [--data stubs/configserver/deployments]
It prints "Config server on http://127.0.0.1:<port>" once it listens (--port 0 takes a free one).
The app reaches it through the system property belritra.config.url (or the environment variable
BELRITRA_CONFIG_URL), which takes the place of every fixed deployment address in the app.
"""
import argparse, json, os, re, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DEPLOYMENT = re.compile(r"^(?:/.*)?/api/public/wedge_deployments_v2/([0-9A-Za-z_-]+)(/input_config)?/?$")
uploads = []


def load(data_dir, deployment_id):
    path = os.path.join(data_dir, deployment_id + ".json")
    if not os.path.isfile(path):
        return None
    with open(path, encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    data_dir = "."

    def answer(self, status, body=None):
        payload = b"" if body is None else json.dumps(body).encode()
        self.send_response(status)
        if body is not None:
            self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        path = self.path.split("?", 1)[0]
        if path == "/uploads":
            return self.answer(200, uploads)
        match = DEPLOYMENT.match(path)
        if not match or match.group(2):
            return self.answer(404, {"error": "not found"})
        deployment = load(self.data_dir, match.group(1))
        if deployment is None:
            return self.answer(404, {"error": "unknown project"})
        if deployment.pop("trialExpired", False):
            return self.answer(403, {"error": "trial expired"})
        self.answer(200, deployment)

    def do_POST(self):
        match = DEPLOYMENT.match(self.path.split("?", 1)[0])
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode() if length else ""
        if not match or not match.group(2) or load(self.data_dir, match.group(1)) is None:
            return self.answer(404, {"error": "unknown project"})
        entry = {"project": match.group(1), "configs": json.loads(body) if body else None}
        uploads.append(entry)
        print(json.dumps(entry), flush=True)
        self.answer(204)

    def log_message(self, fmt, *args):
        sys.stderr.write("config server: " + fmt % args + "\n")


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Config server stand-in")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8766)
    parser.add_argument("--data", default=os.path.join(here, "deployments"))
    args = parser.parse_args()
    Handler.data_dir = args.data
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print(f"Config server on http://{args.host}:{server.server_address[1]}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
