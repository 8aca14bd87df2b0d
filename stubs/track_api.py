"""Stand-in for the online track API (stubs/): serves GET /tracks on loopback from a data file.

Usage: python3 track_api.py PORT KEY [DATA]   (PORT 0 picks a free port; the port is printed)
client_id must equal KEY. q matches title or user name, genres the genre; latest first;
limit and page (1 is the first) applied.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PORT, KEY = int(sys.argv[1]), sys.argv[2]
DATA = sys.argv[3] if len(sys.argv) > 3 else os.path.join(os.path.dirname(__file__), "tracks.json")
with open(DATA, encoding="utf-8") as f:
    TRACKS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        args = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path != "/tracks":
            return self.answer(404, {"error": "not found"})
        if args.get("client_id") != KEY:
            return self.answer(401, {"error": "client_id required"})
        tracks = TRACKS
        q = args.get("q", "").lower()
        if q:
            tracks = [t for t in tracks if q in t["title"].lower() or q in t["user"]["username"].lower()]
        genre = args.get("genres", "").lower()
        if genre:
            tracks = [t for t in tracks if (t.get("genre") or "").lower() == genre]
        tracks = sorted(tracks, key=lambda t: t["created_at"], reverse=True)
        limit = int(args.get("limit", "50"))
        start = (int(args.get("page", "1")) - 1) * limit
        self.answer(200, tracks[start:start + limit])

    def answer(self, code, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
print(server.server_address[1], flush=True)
server.serve_forever()
