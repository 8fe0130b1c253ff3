/*
 * Four unrelated Kotlin callbacks in one class, selected by kind. Kind 0 stores an opacity
 * setting. Kind 1 formats an integer as a speed label. Kind 2 filters text lines. Any other kind
 * checks a URL over HTTP and returns it only if the server answers "yes". The HTTP branch blocks
 * the calling thread for up to both timeouts, so it is meant for a background thread. On Android's
 * main thread the network call throws, and that exception is caught and turned into null.
 */
package app.adapter;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.effect.EqualizerFragment;
import app.update.RemoteConfig;
import app.settings.AppSettings;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class LicenseVerifier implements Function1 {
    public final int kind;

    public LicenseVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                int intValue = (Integer) obj;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // SettingGetterC reads this setting through the same PROPERTIES[39] descriptor.
                AppSettings.playingFoliaBgOpacity.setValue(appSettings, AppSettings.PROPERTIES[39], intValue);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = (Integer) obj;
                List<String> engineNames = EqualizerFragment.engineNames;
                Locale locale = Locale.US;
                // The value is read as hundredths. 125 gives "1.25x" and 50 gives "0.50x".
                // Locale.US keeps the decimal point a dot on every device locale.
                return String.format(locale, "%.2fx", Arrays.copyOf(new Object[]{Float.valueOf(intValue2 / 100.0f)}, 1));
            case 2:
                String line = (String) obj;
                line.getClass();
                // A line is kept only if it is non-empty and doesn't start with "#". "" and
                // "#note" are rejected, but " #note" passes, because the line isn't trimmed.
                return (line.length() <= 0 || StringsKt.startsWith(line, "#", false)) ? false : true;
            default:
                String url = (String) obj;
                RemoteConfig.INSTANCE.getClass();
                // The timestamped URL is used for the request and the logs, but on success the
                // caller gets back the original url.
                String withCacheBuster = RemoteConfig.withTimestamp(url);
                HttpURLConnection connection = null;
                try {
                    try {
                        URLConnection openConnection = new URL(withCacheBuster).openConnection();
                        openConnection.getClass();
                        HttpURLConnection opened = (HttpURLConnection) openConnection;
                        // Connect and read each time out after 3 s. Redirects are not followed, so
                        // a 3xx answer fails the status check below. Caching is off on both the
                        // client and the request.
                        opened.setConnectTimeout(3000);
                        opened.setReadTimeout(3000);
                        opened.setRequestMethod("GET");
                        opened.setUseCaches(false);
                        opened.setInstanceFollowRedirects(false);
                        opened.setRequestProperty("Cache-Control", "no-store");
                        connection = opened;
                        int responseCode = connection.getResponseCode();
                        // Only 200 to 299 pass. A 304 or 404 is logged and yields null.
                        if (200 > responseCode || responseCode >= 300) {
                            Log.w("LicenseVerifier", "\u6821\u9a8c\u5931\u8d25 HTTP " + connection.getResponseCode() + ": " + withCacheBuster);
                        } else {
                            InputStream inputStream = connection.getInputStream();
                            inputStream.getClass();
                            Charset charset = Charsets.UTF_8;
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                            String trim;
                            try {
                                // The whole body is read as UTF-8 and trimmed, so "yes\n" matches
                                // but "Yes" does not.
                                trim = StringsKt.trim(TextStreamsKt.readText(bufferedReader)).toString();
                            } catch (Throwable readFailure) {
                                // The reader is closed with the read failure attached before the
                                // failure is rethrown. An IOException rethrown here then lands in
                                // the Exception handler below.
                                CloseableKt.closeFinally(bufferedReader, readFailure);
                                throw readFailure;
                            }
                            bufferedReader.close();
                            if (Intrinsics.areEqual(trim, "yes")) {
                                connection.disconnect();
                                return url;
                            }
                            Log.w("LicenseVerifier", "\u6821\u9a8c\u4e0d\u901a\u8fc7 [" + trim + "]: " + withCacheBuster);
                        }
                        connection.disconnect();
                        return null;
                    } catch (Exception exception) {
                        Log.w("LicenseVerifier", "\u6821\u9a8c\u5f02\u5e38 " + exception.getMessage() + ": " + withCacheBuster);
                        if (connection != null) {
                            connection.disconnect();
                        }
                        return null;
                    }
                } catch (Throwable failure) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    throw failure;
                }
        }
    }
}
