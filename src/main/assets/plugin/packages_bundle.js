// Packages that MusicFree plugins require(), loaded by PluginHost after host_shim.js. Each one
// covers the calls plugins make, on top of the host's HTTP bridge (__xyHttp) and byte helpers
// (__xyBytes). Packages not listed here make require() throw "module not available".
(function () {
  var G = globalThis;
  var M = G.__xyModules;
  var Http = G.__xyHttp;
  var Bytes = G.__xyBytes;

  // ---- qs: query strings
  var qs = {
    stringify: function (obj) {
      return Http.encodeForm(obj || {});
    },
    parse: function (text) {
      var out = {};
      String(text || '').replace(/^\?/, '').split('&').forEach(function (pair) {
        if (!pair) return;
        var i = pair.indexOf('=');
        var k = decodeURIComponent((i < 0 ? pair : pair.slice(0, i)).replace(/\+/g, ' '));
        out[k] = i < 0 ? '' : decodeURIComponent(pair.slice(i + 1).replace(/\+/g, ' '));
      });
      return out;
    }
  };
  M.qs = qs;
  M.querystring = qs;

  // ---- axios: promise HTTP client on the native bridge
  function buildUrl(url, params) {
    if (!params) return url;
    var query = typeof params === 'string' ? params : qs.stringify(params);
    if (!query) return url;
    return url + (url.indexOf('?') < 0 ? '?' : '&') + query;
  }

  function axiosRequest(defaults, config) {
    var c = {};
    var k;
    for (k in defaults) c[k] = defaults[k];
    for (k in config) c[k] = config[k];
    var headers = {};
    for (k in defaults.headers || {}) headers[k] = defaults.headers[k];
    for (k in config.headers || {}) headers[k] = config.headers[k];
    var url = (c.baseURL && !/^https?:/i.test(c.url) ? c.baseURL.replace(/\/$/, '') + '/' + String(c.url).replace(/^\//, '') : c.url);
    var body = Http.prepareBody({ data: c.data }, headers);
    return Http.request({
      method: String(c.method || 'get').toUpperCase(),
      url: buildUrl(url, c.params),
      headers: headers,
      body: body,
      timeout: c.timeout,
      followRedirect: c.maxRedirects === 0 ? false : undefined
    }).then(function (res) {
      var text = Http.responseText(res);
      var data = c.responseType === 'text' ? text : Http.parseMaybeJson(text);
      var response = { data: data, status: res.status, statusText: '', headers: res.headers, config: c, request: { responseURL: res.url } };
      var valid = c.validateStatus ? c.validateStatus(res.status) : res.status >= 200 && res.status < 300;
      if (!valid) {
        var error = new Error('Request failed with status code ' + res.status);
        error.response = response;
        throw error;
      }
      return response;
    });
  }

  function createAxios(defaults) {
    var instance = function (urlOrConfig, config) {
      if (typeof urlOrConfig === 'string') {
        var merged = config || {};
        merged.url = urlOrConfig;
        return axiosRequest(defaults, merged);
      }
      return axiosRequest(defaults, urlOrConfig || {});
    };
    instance.request = function (config) { return axiosRequest(defaults, config || {}); };
    ['get', 'delete', 'head', 'options'].forEach(function (method) {
      instance[method] = function (url, config) {
        var c = config || {};
        c.url = url;
        c.method = method;
        return axiosRequest(defaults, c);
      };
    });
    ['post', 'put', 'patch'].forEach(function (method) {
      instance[method] = function (url, data, config) {
        var c = config || {};
        c.url = url;
        c.method = method;
        c.data = data;
        return axiosRequest(defaults, c);
      };
    });
    instance.create = function (config) {
      var d = {};
      var k;
      for (k in defaults) d[k] = defaults[k];
      for (k in config || {}) d[k] = config[k];
      return createAxios(d);
    };
    instance.defaults = defaults;
    instance['default'] = instance;
    return instance;
  }
  M.axios = createAxios({ headers: {} });

  // ---- crypto-js: MD5 with the Hex, Base64 and Utf8 encoders
  function WordArray(bytes) {
    this.bytes = bytes;
    this.sigBytes = bytes.length;
  }
  WordArray.prototype.toString = function (encoder) {
    return (encoder || Hex).stringify(this);
  };
  var Hex = {
    stringify: function (wa) { return Bytes.toString(wa.bytes, 'hex'); },
    parse: function (text) { return new WordArray(Bytes.toBytes(text, 'hex')); }
  };
  var Base64 = {
    stringify: function (wa) { return Bytes.base64(wa.bytes); },
    parse: function (text) { return new WordArray(Bytes.fromBase64(text)); }
  };
  var Utf8 = {
    stringify: function (wa) { return Bytes.toString(wa.bytes, 'utf8'); },
    parse: function (text) { return new WordArray(Bytes.toBytes(text, 'utf8')); }
  };
  var Latin1 = {
    stringify: function (wa) { return Bytes.toString(wa.bytes, 'latin1'); },
    parse: function (text) { return new WordArray(Bytes.toBytes(text, 'latin1')); }
  };

  function wordBytes(data) {
    return data instanceof WordArray ? data.bytes : Bytes.toBytes(String(data), 'utf8');
  }

  M['crypto-js'] = {
    MD5: function (data) {
      return Hex.parse(Bytes.md5(wordBytes(data)));
    },
    // AES.encrypt(message, key, { iv, mode }) with PKCS#7 padding; the key must be a WordArray
    // (the passphrase form of crypto-js is not covered). toString() gives Base64.
    AES: {
      encrypt: function (message, key, cfg) {
        var c = cfg || {};
        var mode = c.mode === M['crypto-js'].mode.ECB ? 'ecb' : 'cbc';
        var out = new WordArray(Bytes.aesEncrypt(wordBytes(message), mode, wordBytes(key), c.iv ? wordBytes(c.iv) : new Uint8Array(16)));
        return { ciphertext: out, toString: function (encoder) { return (encoder || Base64).stringify(out); } };
      }
    },
    mode: { CBC: 'cbc', ECB: 'ecb' },
    pad: { Pkcs7: 'pkcs7' },
    enc: { Hex: Hex, Base64: Base64, Utf8: Utf8, Latin1: Latin1 }
  };

  // ---- big-integer on the engine's BigInt
  function BigNum(value) {
    this.value = value;
  }
  function big(value, base) {
    if (value instanceof BigNum) return value;
    if (typeof value === 'bigint') return new BigNum(value);
    if (base && base !== 10) {
      var digits = String(value).toLowerCase();
      var result = BigInt(0);
      for (var i = 0; i < digits.length; i++) result = result * BigInt(base) + BigInt(parseInt(digits.charAt(i), base));
      return new BigNum(result);
    }
    return new BigNum(BigInt(value === undefined ? 0 : value));
  }
  BigNum.prototype.add = function (o) { return new BigNum(this.value + big(o).value); };
  BigNum.prototype.subtract = function (o) { return new BigNum(this.value - big(o).value); };
  BigNum.prototype.multiply = function (o) { return new BigNum(this.value * big(o).value); };
  BigNum.prototype.divide = function (o) { return new BigNum(this.value / big(o).value); };
  BigNum.prototype.mod = function (o) { return new BigNum(this.value % big(o).value); };
  BigNum.prototype.pow = function (o) {
    var result = BigInt(1), e = big(o).value;
    for (var i = BigInt(0); i < e; i++) result *= this.value;
    return new BigNum(result);
  };
  BigNum.prototype.modPow = function (exp, mod) {
    var m = big(mod).value, e = big(exp).value, b = this.value % m, result = BigInt(1);
    while (e > BigInt(0)) {
      if (e % BigInt(2) === BigInt(1)) result = (result * b) % m;
      b = (b * b) % m;
      e = e / BigInt(2);
    }
    return new BigNum(result);
  };
  BigNum.prototype.compare = function (o) {
    var v = big(o).value;
    return this.value === v ? 0 : this.value > v ? 1 : -1;
  };
  BigNum.prototype.equals = function (o) { return this.value === big(o).value; };
  BigNum.prototype.toString = function (radix) { return this.value.toString(radix || 10); };
  BigNum.prototype.toJSNumber = function () { return Number(this.value); };
  M['big-integer'] = big;

  // ---- he: HTML entity decoding
  var NAMED = { amp: '&', lt: '<', gt: '>', quot: '"', apos: "'", nbsp: '\u00a0' };
  M.he = {
    decode: function (text) {
      return String(text).replace(/&(#x[0-9a-f]+|#[0-9]+|[a-z]+);/gi, function (all, code) {
        if (code.charAt(0) === '#') {
          var n = code.charAt(1).toLowerCase() === 'x' ? parseInt(code.slice(2), 16) : parseInt(code.slice(1), 10);
          return String.fromCharCode(n);
        }
        return Object.prototype.hasOwnProperty.call(NAMED, code.toLowerCase()) ? NAMED[code.toLowerCase()] : all;
      });
    }
  };

  // Runs after this bundle: the package table is complete, so it is frozen for the plugins.
  G.__xyPostSetup = function () {
    Object.freeze(M);
  };
})();
