#!/usr/bin/env python3
"""Price-feed replacement: a small working stand-in for the outside price feed that
AppConstants.urlpart names, which can't be reached here. It listens on 127.0.0.1 only.

Usage: python3 stubs/price_feed.py [DATA_FILE [PORT]]   (defaults: stubs/price_feed.json, any free port)
It prints the value for AppConstants.urlpart (http://127.0.0.1:PORT/feed/product/), then serves
  /feed/product/SLUG.json?...           the products of category SLUG in the data file
  /feed/product/SLUG/W1+W2.json?...     those of them whose brand or model hold every word
  /images/NAME                          the files in images/ beside the data file
as {"product": [...]}. The data file maps each slug to its products; a store image that is a bare
path is answered as a URL on this server.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote_plus, urlsplit

PREFIX = '/feed/product/'


class Feed(BaseHTTPRequestHandler):
    def do_GET(self):
        path = urlsplit(self.path).path
        if path.startswith('/images/'):
            image = os.path.join(IMAGES, os.path.basename(path))
            if os.path.isfile(image):
                with open(image, 'rb') as f:
                    return self.answer(200, 'image/png', f.read())
        elif path.startswith(PREFIX) and path.endswith('.json'):
            slug, _, words = path[len(PREFIX):-len('.json')].partition('/')
            words = unquote_plus(words).lower().split()
            products = [with_image_urls(p) for p in DATA.get(slug, [])
                        if all(w in (p['brand'] + ' ' + p['model']).lower() for w in words)]
            return self.answer(200, 'application/json', json.dumps({'product': products}).encode())
        self.answer(404, 'text/plain', b'Not found')

    def answer(self, status, kind, body):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def with_image_urls(product):
    base = 'http://127.0.0.1:%d/' % SERVER.server_port
    stores = [dict(s, image=s['image'] if '://' in s['image'] else base + s['image'])
              for s in product['stores']]
    return dict(product, stores=stores)


if __name__ == '__main__':
    data_file = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), 'price_feed.json')
    with open(data_file) as f:
        DATA = json.load(f)
    IMAGES = os.path.join(os.path.dirname(os.path.abspath(data_file)), 'images')
    SERVER = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 0), Feed)
    print('http://127.0.0.1:%d%s' % (SERVER.server_port, PREFIX), flush=True)
    SERVER.serve_forever()
