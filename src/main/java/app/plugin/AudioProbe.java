/*
 * Decides from a tiny ranged GET whether an address really serves audio and whether an MP3's size
 * fits the expected length. openConnection prepares a request for the first 12 bytes, and
 * readHeaderBytes pulls those bytes from the body or the error body. isAudioBody judges the bytes
 * together with the content type, and verifyMp3Duration compares the size in the response headers
 * with the expected seconds. The static lists are the tables these checks read; the methods hold
 * no other state.
 */
package app.plugin;

import android.util.Log;

import kotlin.Result;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class AudioProbe {
    public static final AudioProbe INSTANCE = new AudioProbe();
    /**
     * Bytes per second: dividing a file size by one of these gives its duration in seconds.
     */
    public static final List<Long> bitrates = CollectionsKt.listOf(new Long[]{16000L, 40000L});
    public static final List<String> audioContentTypes = CollectionsKt.listOf(new String[]{"audio", "video", "mpegurl", "m4a", "flac", "octet-stream"});
    public static final List<String> textContentTypes = CollectionsKt.listOf(new String[]{"html", "json", "xml", "text/"});
    public static final Set<Integer> leadingSkipBytes = SetsKt.setOf(new Integer[]{9, 10, 11, 12, 13, 32, 239, 187, 191});

    /**
     * The timeout argument, in milliseconds, is used for both connecting and reading. The caller's
     * Range and Accept-Encoding headers, matched case-insensitively, are not copied, so the fixed
     * 12-byte range set above stays in force.
     */
    public static final HttpURLConnection openConnection(AudioProbe probe, String str, Map<String, String> map, int i) throws IOException {
        URLConnection openConnection = new URL(str).openConnection();
        openConnection.getClass();
        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setConnectTimeout(i);
        httpURLConnection.setReadTimeout(i);
        httpURLConnection.setInstanceFollowRedirects(true);
        httpURLConnection.setRequestProperty("Range", "bytes=0-11");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!StringsKt.equals(key, "Range", true) && !StringsKt.equals(key, "Accept-Encoding", true)) {
                httpURLConnection.setRequestProperty(key, value);
            }
        }
        return httpURLConnection;
    }

    // Reads at most the first 12 bytes of the body (or error body) to sniff the format.
    public static final byte[] readHeaderBytes(AudioProbe probe, HttpURLConnection httpURLConnection) {
        Object streamResult;
        try {
            streamResult = httpURLConnection.getInputStream();
        } catch (Throwable th) {
            streamResult = new Result.Failure(th);
        }
        if (streamResult instanceof Result.Failure) {
            streamResult = null;
        }
        InputStream inputStream = (InputStream) streamResult;
        // A failed getInputStream, for example on an HTTP error status, falls back to the error
        // stream; if there is neither, the result is an empty array.
        if (inputStream == null && (inputStream = httpURLConnection.getErrorStream()) == null) {
            return new byte[0];
        }
        InputStream inputStream2 = inputStream;
        byte[] header;
        try {
            int i = 0;
            byte[] bArr = new byte[12];
            // A single read may return fewer bytes than asked for, so reading repeats until it has
            // 12 bytes or reaches end of stream; a 5-byte body gives a 5-byte array.
            while (i < 12) {
                int read = inputStream2.read(bArr, i, 12 - i);
                if (read < 0) {
                    break;
                }
                i += read;
            }
            header = Arrays.copyOf(bArr, i);
        } catch (Exception unused) {
            header = new byte[0];
        } catch (Throwable th2) {
            try {
                inputStream2.close();
            } catch (Throwable unused2) {
            }
            throw th2;
        }
        try {
            inputStream2.close();
        } catch (Throwable unused3) {
        }
        return header;
    }

    public static final boolean isAudioBody(AudioProbe probe, String str, byte[] bArr) {
        // Container signatures win over any content type. ftyp is checked at offset 4 because it
        // follows the 4-byte box size.
        if (matchesAt("ID3", 0, bArr) || matchesAt("fLaC", 0, bArr) || matchesAt("OggS", 0, bArr) || matchesAt("RIFF", 0, bArr) || matchesAt("ftyp", 4, bArr)) {
            return true;
        }
        // 0xFF followed by a byte whose top four bits are all set marks an MPEG audio frame sync.
        if (bArr.length >= 2 && bArr[0] == -1 && (bArr[1] & 240) == 240) {
            return true;
        }
        String lowerCase = (str != null ? str : "").toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        List<String> audioTypes = audioContentTypes;
        if (audioTypes == null || !audioTypes.isEmpty()) {
            Iterator<String> it = audioTypes.iterator();
            while (it.hasNext()) {
                if (StringsKt.contains(lowerCase, it.next(), false)) {
                    return true;
                }
            }
        }
        // With no bytes and no audio-like content type, the body is still treated as audio.
        if (bArr.length == 0) {
            return true;
        }
        // First byte that is not whitespace or part of a UTF-8 BOM.
        Byte b = null;
        for (byte next : bArr) {
            if (!leadingSkipBytes.contains(Integer.valueOf(next & 0xff))) {
                b = next;
                break;
            }
        }
        if (b != null) {
            int i = b.byteValue() & 0xff;
            // A body that opens with '<', '{' or '[' looks like markup or JSON, so it is rejected
            // whatever the content type.
            if (i == 60 || i == 123 || i == 91) {
                return false;
            }
        }
        List<String> list = textContentTypes;
        if (list != null && list.isEmpty()) {
            return true;
        }
        // After that, only a text-like content type rejects the body. For example,
        // "application/json" with a binary first byte returns false here.
        Iterator<String> it2 = list.iterator();
        while (it2.hasNext()) {
            if (StringsKt.contains(lowerCase, it2.next(), false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares each character of the string, cast to a byte, with the array from the given offset.
     * An array too short to hold the whole pattern never matches.
     */
    public static boolean matchesAt(String str, int i, byte[] bArr) {
        if (bArr.length < str.length() + i) {
            return false;
        }
        int length = str.length();
        for (int i2 = 0; i2 < length; i2++) {
            if (bArr[i + i2] != (byte) str.charAt(i2)) {
                return false;
            }
        }
        return true;
    }

    // Estimates an MP3's duration from its size and common byte rates; false when none is within 25% of the expected seconds.
    public static final boolean verifyMp3Duration(AudioProbe probe, String str, HttpURLConnection httpURLConnection, long j) throws MalformedURLException {
        Long l;
        // The check passes when fewer than 25 seconds are expected, and for any path that does not
        // end in .mp3.
        if (j < 25) {
            return true;
        }
        String lowerCase = new URL(str).getPath().toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        if (!StringsKt.endsWith(lowerCase, ".mp3", false)) {
            return true;
        }
        String headerField = httpURLConnection.getHeaderField("Content-Range");
        Number parseLong;
        // The total size is the part after the last '/' of Content-Range, for example 4800000 from
        // "bytes 0-11/4800000". Otherwise Content-Length counts only above 1,000,000, so a small
        // ranged length such as 12 is ignored. With no size at all, the check passes.
        if (headerField != null && (parseLong = StringsKt.toLongOrNull(StringsKt.substringAfterLast(headerField, '/', ""), 10)) != null) {
            l = Long.valueOf(parseLong.longValue());
        } else {
            long contentLengthOf = ContentLengthReader.contentLengthOf(httpURLConnection);
            if (contentLengthOf > 1000000) {
                l = Long.valueOf(contentLengthOf);
            } else {
                l = null;
            }
        }
        if (l == null) {
            return true;
        }
        long longValue = l.longValue();
        List<Long> list = bitrates;
        if (list == null || !list.isEmpty()) {
            Iterator<Long> it = list.iterator();
            while (it.hasNext()) {
                // Passes when the size divided by a rate is within 25% of the expected seconds, in
                // integer arithmetic. For example, 4,800,000 bytes against 200 seconds gives 300
                // and 120 seconds, off by 100 and 80, both above the allowed 50, so the method
                // returns false.
                if (Math.abs((longValue / ((Number) it.next()).longValue()) - j) * 100 <= j * 25) {
                    return true;
                }
            }
        }
        String str2 = "时长对不上：地址约 " + (longValue / ((Number) CollectionsKt.first(list)).longValue()) + " 秒，点的是 " + j + " 秒";
        Log.w("PluginAudioProbe", str2);
        return false;
    }
}
