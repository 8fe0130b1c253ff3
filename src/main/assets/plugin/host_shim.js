// Host side of the plugin runtime, loaded first into every plugin context by PluginHost.
// It gives scripts timers, HTTP through the native bridge (__xyNative*), the result encoding
// that PluginResult reads ({"ok":true,"data":...} / {"ok":false,"error":...}) and the two plugin
// formats: MusicFree modules (__xyLoadMusicFree / __xyCallMusicFree) and lx sources
// (__xySetupLx / __xyLxInitPromise / __xyLxRequest). Plain ES5 plus Promise.
(function () {
  var G = globalThis;

  function slice(list, from) {
    return Array.prototype.slice.call(list, from || 0);
  }

  function errMessage(e) {
    if (e === undefined || e === null) return 'unknown error';
    if (typeof e === 'string') return e;
    if (e.message) return String(e.message);
    try {
      return JSON.stringify(e);
    } catch (x) {
      return String(e);
    }
  }

  G.__xyOk = function (r) {
    return JSON.stringify({ ok: true, data: r === undefined ? null : r });
  };

  G.__xyErr = function (e) {
    return JSON.stringify({ ok: false, error: errMessage(e) });
  };

  // ---- timers: due callbacks run from __xyHttpPump, which the host calls every 15 ms while it
  // waits for a result.
  var timers = {};
  var timerSeq = 0;

  G.setTimeout = function (fn, ms) {
    var id = ++timerSeq;
    timers[id] = { fn: fn, args: slice(arguments, 2), due: Date.now() + (Number(ms) || 0) };
    return id;
  };
  G.clearTimeout = function (id) {
    delete timers[id];
  };
  G.clearInterval = G.clearTimeout;

  function runTimers() {
    var now = Date.now();
    var due = [];
    for (var id in timers) {
      if (timers[id].due <= now) due.push(Number(id));
    }
    due.sort(function (a, b) { return a - b; });
    for (var i = 0; i < due.length; i++) {
      var t = timers[due[i]];
      if (!t) continue;
      delete timers[due[i]];
      try {
        if (typeof t.fn === 'function') t.fn.apply(null, t.args);
      } catch (e) {
        G.console.error(errMessage(e));
      }
    }
  }

  // ---- bytes: base64 and UTF-8 without Buffer
  var B64 = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/';

  function bytesToBase64(bytes) {
    var out = '';
    for (var i = 0; i < bytes.length; i += 3) {
      var a = bytes[i], b = bytes[i + 1], c = bytes[i + 2];
      out += B64.charAt(a >> 2);
      out += B64.charAt(((a & 3) << 4) | ((b || 0) >> 4));
      out += i + 1 < bytes.length ? B64.charAt(((b & 15) << 2) | ((c || 0) >> 6)) : '=';
      out += i + 2 < bytes.length ? B64.charAt(c & 63) : '=';
    }
    return out;
  }

  function base64ToBytes(text) {
    var clean = String(text).replace(/[^A-Za-z0-9+/\-_]/g, '');
    var out = [];
    var bits = 0, value = 0;
    for (var i = 0; i < clean.length; i++) {
      var ch = clean.charAt(i);
      var v = ch === '-' ? 62 : ch === '_' ? 63 : B64.indexOf(ch);
      value = (value << 6) | v;
      bits += 6;
      if (bits >= 8) {
        bits -= 8;
        out.push((value >> bits) & 255);
      }
    }
    return new Uint8Array(out);
  }

  function utf8Encode(text) {
    var s = unescape(encodeURIComponent(String(text)));
    var out = new Uint8Array(s.length);
    for (var i = 0; i < s.length; i++) out[i] = s.charCodeAt(i);
    return out;
  }

  function decodeText(bytes, charset) {
    return __xyNativeDecodeText(bytesToBase64(bytes), charset || 'utf-8');
  }

  function bytesToHex(bytes) {
    var out = '';
    for (var i = 0; i < bytes.length; i++) out += (bytes[i] < 16 ? '0' : '') + bytes[i].toString(16);
    return out;
  }

  function hexToBytes(hex) {
    var out = new Uint8Array(Math.floor(String(hex).length / 2));
    for (var i = 0; i < out.length; i++) out[i] = parseInt(hex.substr(i * 2, 2), 16);
    return out;
  }

  function toBytes(data, encoding) {
    if (data instanceof Uint8Array) return data;
    if (Array.isArray(data)) return new Uint8Array(data);
    if (data instanceof ArrayBuffer) return new Uint8Array(data);
    var enc = (encoding || 'utf8').toLowerCase();
    if (enc === 'base64') return base64ToBytes(data);
    if (enc === 'hex') return hexToBytes(data);
    if (enc === 'binary' || enc === 'latin1') {
      var out = new Uint8Array(String(data).length);
      for (var i = 0; i < out.length; i++) out[i] = String(data).charCodeAt(i) & 255;
      return out;
    }
    return utf8Encode(data);
  }

  function bytesToString(bytes, encoding) {
    var enc = (encoding || 'utf8').toLowerCase();
    if (enc === 'base64') return bytesToBase64(bytes);
    if (enc === 'hex') return bytesToHex(bytes);
    if (enc === 'binary' || enc === 'latin1') {
      var s = '';
      for (var i = 0; i < bytes.length; i++) s += String.fromCharCode(bytes[i]);
      return s;
    }
    return decodeText(bytes, enc === 'utf8' ? 'utf-8' : enc);
  }

  // ---- MD5 (RFC 1321), hex digest of bytes
  function md5Bytes(bytes) {
    var K = [], S = [7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21];
    for (var k = 0; k < 64; k++) K[k] = Math.floor(Math.abs(Math.sin(k + 1)) * 4294967296) | 0;
    var len = bytes.length;
    var words = [];
    for (var i = 0; i < len; i++) words[i >> 2] |= bytes[i] << ((i % 4) * 8);
    words[len >> 2] |= 0x80 << ((len % 4) * 8);
    var total = (((len + 8) >> 6) + 1) * 16;
    for (var w = 0; w < total; w++) words[w] = words[w] | 0;
    words[total - 2] = (len * 8) | 0;
    words[total - 1] = Math.floor(len / 536870912) | 0;
    var h0 = 0x67452301, h1 = 0xefcdab89 | 0, h2 = 0x98badcfe | 0, h3 = 0x10325476;
    for (var off = 0; off < total; off += 16) {
      var a = h0, b = h1, c = h2, d = h3;
      for (var j = 0; j < 64; j++) {
        var f, g;
        if (j < 16) { f = (b & c) | (~b & d); g = j; }
        else if (j < 32) { f = (d & b) | (~d & c); g = (5 * j + 1) % 16; }
        else if (j < 48) { f = b ^ c ^ d; g = (3 * j + 5) % 16; }
        else { f = c ^ (b | ~d); g = (7 * j) % 16; }
        var tmp = d;
        d = c;
        c = b;
        var sum = (a + f + K[j] + words[off + g]) | 0;
        var s = S[(j >> 4) * 4 + (j % 4)];
        b = (b + ((sum << s) | (sum >>> (32 - s)))) | 0;
        a = tmp;
      }
      h0 = (h0 + a) | 0; h1 = (h1 + b) | 0; h2 = (h2 + c) | 0; h3 = (h3 + d) | 0;
    }
    var out = [];
    var hs = [h0, h1, h2, h3];
    for (var x = 0; x < 4; x++) for (var y = 0; y < 4; y++) out.push((hs[x] >>> (y * 8)) & 255);
    return bytesToHex(out);
  }

  // ---- AES encryption (FIPS 197) with PKCS#7 padding, ECB or CBC, 128/192/256-bit keys
  function rotl8(x, n) {
    return ((x << n) | (x >> (8 - n))) & 255;
  }

  function xtime(b) {
    return ((b << 1) ^ (b & 128 ? 27 : 0)) & 255;
  }

  var SBOX = (function () {
    var box = [];
    var p = 1, q = 1;
    do {
      p = (p ^ ((p << 1) & 255) ^ (p & 128 ? 27 : 0)) & 255;
      q ^= q << 1;
      q ^= q << 2;
      q ^= q << 4;
      q &= 255;
      if (q & 128) q ^= 9;
      box[p] = (q ^ rotl8(q, 1) ^ rotl8(q, 2) ^ rotl8(q, 3) ^ rotl8(q, 4) ^ 99) & 255;
    } while (p !== 1);
    box[0] = 99;
    return box;
  })();

  function expandKey(key) {
    var nk = key.length / 4, rounds = nk + 6, w = [], rcon = 1;
    for (var i = 0; i < nk; i++) w[i] = [key[4 * i], key[4 * i + 1], key[4 * i + 2], key[4 * i + 3]];
    for (i = nk; i < 4 * (rounds + 1); i++) {
      var t = w[i - 1].slice();
      if (i % nk === 0) {
        t = [SBOX[t[1]] ^ rcon, SBOX[t[2]], SBOX[t[3]], SBOX[t[0]]];
        rcon = xtime(rcon);
      } else if (nk > 6 && i % nk === 4) {
        t = [SBOX[t[0]], SBOX[t[1]], SBOX[t[2]], SBOX[t[3]]];
      }
      w[i] = [w[i - nk][0] ^ t[0], w[i - nk][1] ^ t[1], w[i - nk][2] ^ t[2], w[i - nk][3] ^ t[3]];
    }
    return { w: w, rounds: rounds };
  }

  function addRoundKey(s, w, round) {
    for (var c = 0; c < 4; c++) for (var r = 0; r < 4; r++) s[r + 4 * c] ^= w[round * 4 + c][r];
  }

  function encryptBlock(block, ks) {
    var s = block.slice();
    addRoundKey(s, ks.w, 0);
    for (var round = 1; round <= ks.rounds; round++) {
      for (var i = 0; i < 16; i++) s[i] = SBOX[s[i]];
      var t = s.slice();
      for (var r = 1; r < 4; r++) for (var c = 0; c < 4; c++) s[r + 4 * c] = t[r + 4 * ((c + r) % 4)];
      if (round !== ks.rounds) {
        for (c = 0; c < 4; c++) {
          var a0 = s[4 * c], a1 = s[4 * c + 1], a2 = s[4 * c + 2], a3 = s[4 * c + 3];
          s[4 * c] = xtime(a0) ^ xtime(a1) ^ a1 ^ a2 ^ a3;
          s[4 * c + 1] = a0 ^ xtime(a1) ^ xtime(a2) ^ a2 ^ a3;
          s[4 * c + 2] = a0 ^ a1 ^ xtime(a2) ^ xtime(a3) ^ a3;
          s[4 * c + 3] = xtime(a0) ^ a0 ^ a1 ^ a2 ^ xtime(a3);
        }
      }
      addRoundKey(s, ks.w, round);
    }
    return s;
  }

  function aesEncrypt(data, mode, key, iv) {
    var input = Array.prototype.slice.call(toBytes(data));
    var pad = 16 - (input.length % 16);
    for (var i = 0; i < pad; i++) input.push(pad);
    var ks = expandKey(Array.prototype.slice.call(toBytes(key)));
    var cbc = /cbc/i.test(String(mode));
    var prev = cbc ? Array.prototype.slice.call(toBytes(iv)) : null;
    var out = [];
    for (var off = 0; off < input.length; off += 16) {
      var block = input.slice(off, off + 16);
      if (cbc) for (var j = 0; j < 16; j++) block[j] ^= prev[j];
      var enc = encryptBlock(block, ks);
      if (cbc) prev = enc;
      for (j = 0; j < 16; j++) out.push(enc[j]);
    }
    return new Uint8Array(out);
  }

  // ---- RSA without padding: the input bytes as one big-endian number, raised to the public
  // exponent of a PEM "PUBLIC KEY" (SubjectPublicKeyInfo) or "RSA PUBLIC KEY" (PKCS#1) key.
  function readDer(bytes, pos) {
    var tag = bytes[pos], len = bytes[pos + 1], start = pos + 2;
    if (len & 128) {
      var n = len & 127;
      len = 0;
      for (var i = 0; i < n; i++) len = len * 256 + bytes[start + i];
      start += n;
    }
    return { tag: tag, start: start, end: start + len };
  }

  function bytesToBigInt(bytes, from, to) {
    var hex = bytesToHex(Array.prototype.slice.call(bytes, from, to));
    return BigInt('0x' + (hex || '0'));
  }

  function rsaEncrypt(data, pem) {
    var der = base64ToBytes(String(pem).replace(/-----[^-]+-----/g, ''));
    var seq = readDer(der, 0);
    var first = readDer(der, seq.start);
    var keySeq = seq;
    if (first.tag === 48) {
      var bits = readDer(der, first.end);
      keySeq = readDer(der, bits.start + 1);
    }
    var nTlv = readDer(der, keySeq.start);
    var eTlv = readDer(der, nTlv.end);
    var n = bytesToBigInt(der, nTlv.start, nTlv.end);
    var e = bytesToBigInt(der, eTlv.start, eTlv.end);
    var m = bytesToBigInt(toBytes(data), 0, toBytes(data).length);
    var result = BigInt(1), base = m % n;
    while (e > BigInt(0)) {
      if (e % BigInt(2) === BigInt(1)) result = (result * base) % n;
      base = (base * base) % n;
      e = e / BigInt(2);
    }
    var size = nTlv.end - nTlv.start - (der[nTlv.start] === 0 ? 1 : 0);
    var hex = result.toString(16);
    while (hex.length < size * 2) hex = '0' + hex;
    return hexToBytes(hex);
  }

  // ---- HTTP through the native bridge. Results arrive through __xyHttpDrain in the pump.
  var pending = {};
  var requestSeq = 0;

  function httpRequest(opts) {
    return new Promise(function (resolve, reject) {
      var id = ++requestSeq;
      pending[id] = { resolve: resolve, reject: reject };
      __xyNativeHttpRequestAsync(id, String(opts.method || 'GET'), String(opts.url),
        JSON.stringify(opts.headers || {}), opts.body === undefined || opts.body === null ? '' : String(opts.body),
        Number(opts.timeout) || 0, opts.followRedirect === false ? 1 : 0, true);
    });
  }

  G.__xyHttpPump = function () {
    var drained = JSON.parse(__xyHttpDrain() || '{}');
    for (var id in drained) {
      var p = pending[id];
      if (!p) continue;
      delete pending[id];
      var res = JSON.parse(drained[id]);
      if (res.status === 0 && res.error !== undefined) p.reject(new Error(res.error));
      else p.resolve(res);
    }
    runTimers();
  };

  G.__xyHttpReset = function () {
    pending = {};
    __xyNativeHttpReset();
  };

  function encodeForm(form) {
    var parts = [];
    for (var k in form) parts.push(encodeURIComponent(k) + '=' + encodeURIComponent(form[k] === undefined || form[k] === null ? '' : form[k]));
    return parts.join('&');
  }

  function lowerKeys(headers) {
    var out = {};
    for (var k in headers || {}) out[k.toLowerCase()] = headers[k];
    return out;
  }

  // A request body from a script: strings pass, objects become JSON, bytes pass as latin1 text.
  function prepareBody(opts, headers) {
    var lower = lowerKeys(headers);
    if (opts.form !== undefined) {
      if (!lower['content-type']) headers['Content-Type'] = 'application/x-www-form-urlencoded';
      return typeof opts.form === 'string' ? opts.form : encodeForm(opts.form);
    }
    var body = opts.body !== undefined ? opts.body : opts.data;
    if (body === undefined || body === null) return '';
    if (typeof body === 'string') return body;
    if (body instanceof Uint8Array) return bytesToString(body, 'latin1');
    if (!lower['content-type']) headers['Content-Type'] = 'application/json';
    return JSON.stringify(body);
  }

  function responseText(res) {
    return decodeText(base64ToBytes(res.bodyBase64 || ''), charsetOf(res.headers['content-type']));
  }

  function charsetOf(contentType) {
    var m = /charset=([^;]+)/i.exec(contentType || '');
    return m ? m[1].replace(/"/g, '').trim() : 'utf-8';
  }

  function parseMaybeJson(text) {
    try {
      return JSON.parse(text);
    } catch (e) {
      return text;
    }
  }

  G.__xyHttp = {
    request: httpRequest,
    prepareBody: prepareBody,
    responseText: responseText,
    parseMaybeJson: parseMaybeJson,
    encodeForm: encodeForm
  };
  G.__xyBytes = {
    toBytes: toBytes,
    toString: bytesToString,
    base64: bytesToBase64,
    fromBase64: base64ToBytes,
    md5: function (data) { return md5Bytes(toBytes(data)); },
    aesEncrypt: aesEncrypt,
    rsaEncrypt: rsaEncrypt
  };

  // ---- storage shared with the host (CookieStore)
  G.__xyStorage = {
    get: function (key) { return JSON.parse(__xyNativeStorageGet(String(key))).data; },
    set: function (key, value) { __xyNativeStorageSet(String(key), String(value)); },
    remove: function (key) { __xyNativeStorageRemove(String(key)); }
  };

  // ---- MusicFree modules (CommonJS): require() serves the packages from packages_bundle.js
  G.__xyModules = {};
  G.require = function (name) {
    var key = String(name).replace(/^node:/, '');
    if (Object.prototype.hasOwnProperty.call(G.__xyModules, key)) return G.__xyModules[key];
    throw new Error('module not available: ' + name);
  };

  G.__xyLoadMusicFree = function (script, userVars) {
    try {
      var vars = {};
      try {
        vars = userVars ? JSON.parse(userVars) : {};
      } catch (e) {
        vars = {};
      }
      var env = {
        getUserVariables: function () { return vars; },
        appVersion: '1.0.0',
        os: 'android',
        lang: 'zh-CN'
      };
      var module = { exports: {} };
      var run = new Function('module', 'exports', 'require', 'console', 'env', 'process', script);
      run(module, module.exports, G.require, G.console, env, { platform: 'android', env: env });
      var plugin = module.exports && module.exports['default'] ? module.exports['default'] : module.exports;
      G.__xyMusicFree = plugin;
      var methods = [];
      for (var k in plugin) if (typeof plugin[k] === 'function') methods.push(k);
      return G.__xyOk({
        platform: plugin.platform || '',
        pluginName: plugin.pluginName || plugin.platform || '',
        version: plugin.version || '',
        author: plugin.author || '',
        description: plugin.description || '',
        srcUrl: plugin.srcUrl || '',
        supportedSearchType: plugin.supportedSearchType || [],
        userVariables: plugin.userVariables || [],
        _availableMethods: methods
      });
    } catch (e) {
      return G.__xyErr(e);
    }
  };

  G.__xyCallMusicFree = function (method, argsJson) {
    var plugin = G.__xyMusicFree;
    if (!plugin) throw new Error('插件未加载');
    var fn = plugin[method];
    if (typeof fn !== 'function') throw new Error('插件不支持 ' + method);
    return fn.apply(plugin, argsJson ? JSON.parse(argsJson) : []);
  };

  // ---- lx sources: globalThis.lx as the script expects it
  G.__xySetupLx = function (configJson, script) {
    var resolveInit, rejectInit;
    G.__xyLxInitPromise = new Promise(function (resolve, reject) {
      resolveInit = resolve;
      rejectInit = reject;
    });
    try {
      var info = configJson ? JSON.parse(configJson) : {};
      var handlers = {};
      var EVENT_NAMES = { request: 'request', inited: 'inited', updateAlert: 'updateAlert' };
      G.__xyLxHandlers = handlers;
      G.lx = {
        version: '2.0.0',
        env: 'mobile',
        currentScriptInfo: {
          name: info.name || '',
          description: info.description || '',
          version: info.version || '',
          author: info.author || '',
          homepage: info.homepage || '',
          rawScript: script
        },
        EVENT_NAMES: EVENT_NAMES,
        on: function (name, handler) {
          handlers[name] = handler;
          return Promise.resolve();
        },
        send: function (name, data) {
          if (name === EVENT_NAMES.inited) resolveInit(data || {});
          return Promise.resolve();
        },
        request: lxRequest,
        utils: {
          buffer: {
            from: function (data, encoding) { return toBytes(data, encoding); },
            bufToString: function (buf, format) { return bytesToString(toBytes(buf), format); }
          },
          crypto: {
            md5: function (text) { return md5Bytes(toBytes(text)); },
            randomBytes: function (size) { return base64ToBytes(__xyNativeRandomBytes(size)); },
            aesEncrypt: aesEncrypt,
            rsaEncrypt: rsaEncrypt
          },
          zlib: {
            inflate: function (buf) {
              return Promise.resolve(base64ToBytes(__xyNativeInflate('', bytesToBase64(toBytes(buf)))));
            },
            deflate: function (buf) {
              return Promise.resolve(base64ToBytes(__xyNativeDeflate('zlib', bytesToBase64(toBytes(buf)))));
            }
          }
        }
      };
      new Function(script)();
      return JSON.stringify({ ok: true });
    } catch (e) {
      rejectInit(e);
      return G.__xyErr(e);
    }
  };

  // lx.request(url, options, callback): callback(err, resp, body); returns a cancel function.
  function lxRequest(url, options, callback) {
    var opts = options || {};
    var headers = {};
    for (var k in opts.headers || {}) headers[k] = opts.headers[k];
    var body = prepareBody(opts, headers);
    var cancelled = false;
    httpRequest({ method: opts.method || 'GET', url: url, headers: headers, body: body, timeout: opts.timeout })
      .then(function (res) {
        if (cancelled) return;
        var bytes = base64ToBytes(res.bodyBase64 || '');
        var text = decodeText(bytes, charsetOf(res.headers['content-type']));
        var resp = {
          statusCode: res.status,
          statusMessage: '',
          headers: res.headers,
          url: res.url,
          bytes: bytes.length,
          raw: bytes,
          body: parseMaybeJson(text)
        };
        callback.call(this, null, resp, resp.body);
      }, function (e) {
        if (!cancelled) callback.call(this, e, null, null);
      });
    return function () {
      cancelled = true;
    };
  }

  G.__xyLxRequest = function (requestJson) {
    var handler = G.__xyLxHandlers && G.__xyLxHandlers.request;
    if (typeof handler !== 'function') throw new Error('落雪插件未注册请求处理');
    var req = JSON.parse(requestJson);
    return handler({ source: req.source, action: req.action, info: req.info });
  };
})();
