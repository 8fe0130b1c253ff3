/*
 * Backs PrefStore with an Android SharedPreferences file, in one of two modes fixed at
 * construction. In plain mode getValue and putValue dispatch on the Kotlin class token to the
 * matching typed getter or putter. In encrypted mode every value is stored as a string: its text
 * form is DES-CBC encrypted with the lazily derived device key and a fixed IV, Base64-encoded, and
 * saved under the MD5 of the key, then decrypted and parsed back on read. The typed PrefStore
 * methods box their values and pass the class token, and getHistoryKeywords reads a JSON array
 * through getString.
 */
package app.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import app.core.ByteKeys;
import app.core.JsonHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.internal.Primitives;

import com.blankj.utilcode.util.EncryptUtils;


import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.gson.reflect.TypeToken;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import kotlin.text.Charsets;


import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;

public final class SharedPrefStore implements PrefStore {
    // DES key derived from the device, computed on first use
    public static final Lazy<String> deviceId = LazyKt.lazy(DeviceIdProvider.instance);
    /**
     * Entries written in one mode are not found by the other, since encrypted entries live under
     * hashed keys.
     */
    public final boolean encrypted;

    public final SharedPreferences preferences;

    public SharedPrefStore(Application application, String name, boolean encrypted) {
        name.getClass();
        this.encrypted = encrypted;
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = application.getApplicationContext().getSharedPreferences(name, 0);
    }

    // When encrypted, values are stored as Base64 DES ciphertext under the MD5 hash of the key
    public final Object getValue(String key, Object defaultValue, KClass kClass) {
        // Plain mode: defaultValue must be the boxed form of kClass or its cast throws
        // ClassCastException; any class not listed throws IllegalArgumentException.
        if (!this.encrypted) {
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                return this.preferences.getBoolean(key, ((Boolean) defaultValue).booleanValue());
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                return this.preferences.getInt(key, ((Integer) defaultValue).intValue());
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                return this.preferences.getLong(key, ((Long) defaultValue).longValue());
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                return this.preferences.getFloat(key, ((Float) defaultValue).floatValue());
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                Object string = this.preferences.getString(key, (String) defaultValue);
                string.getClass();
                return string;
            }
            throw new IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
        }
        // Encrypted mode looks up the MD5 hex of the key, the same name putValue writes under, so
        // the raw key never appears in the file.
        String stored = this.preferences.getString(EncryptUtils.encryptMD5ToString(key), null);
        // A missing or empty entry returns defaultValue without decrypting. putValue writes an
        // empty string when encryption fails, so such a write also reads back as the default.
        if (stored == null || stored.length() == 0) {
            return defaultValue;
        }
        // The first access runs DeviceIdProvider.invoke, and later accesses reuse its result.
        // Entries encrypted under one derived key do not decrypt under another.
        String desKey = (String) deviceId.getValue();
        desKey.getClass();
        String decrypted;
        try {
            Charset charset = Charsets.UTF_8;
            byte[] bytes = stored.getBytes(charset);
            bytes.getClass();
            byte[] keyBytes = desKey.getBytes(charset);
            keyBytes.getClass();
            byte[] iv = ByteKeys.IV;
            // Flag 2 is Base64.NO_WRAP, as in putValue. The key bytes, cipher mode and ByteKeys.IV
            // must match the ones used to encrypt.
            byte[] plain = EncryptUtils.decryptDES(bytes.length == 0 ? new byte[0] : Base64.decode(bytes, 2), keyBytes, "DES/CBC/PKCS5Padding", iv);
            decrypted = new String(Objects.requireNonNull(plain), charset);
        } catch (Throwable e) {
            // Any decryption failure leaves an empty string. That parses as false for Boolean,
            // throws NumberFormatException for the numeric types, and comes back as-is for String.
            Log.e("DES", "decrypt error", e);
            decrypted = "";
        }
        Object result;
        try {
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                result = Boolean.valueOf(Boolean.parseBoolean(decrypted));
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                // Example: a stored "42" decrypts and parses to 42, while "abc" throws and the
                // read falls back to defaultValue.
                result = Integer.valueOf(Integer.parseInt(decrypted));
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                result = Long.valueOf(Long.parseLong(decrypted));
            } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                result = Float.valueOf(Float.parseFloat(decrypted));
            } else {
                if (!kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                    throw new IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
                }
                result = decrypted;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = defaultValue;
        }
        return result;
    }

    public final void putValue(String key, Object obj, KClass kClass) {
        // A null value throws NullPointerException before anything is written.
        obj.getClass();
        // Plain mode writes through the native typed putter with apply, which updates memory at
        // once and the disk asynchronously.
        if (!this.encrypted) {
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                this.preferences.edit().putBoolean(key, ((Boolean) obj).booleanValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                this.preferences.edit().putInt(key, ((Integer) obj).intValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                this.preferences.edit().putLong(key, ((Long) obj).longValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                this.preferences.edit().putFloat(key, ((Float) obj).floatValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                this.preferences.edit().putString(key, (String) obj).apply();
                return;
            } else {
                throw new IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
            }
        }
        // Every supported type is stored as its toString text, for example Integer 7 as "7" and
        // true as "true", which getValue parses back.
        if (kClass.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))
                || kClass.equals(Reflection.getOrCreateKotlinClass(Integer.TYPE))
                || kClass.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))
                || kClass.equals(Reflection.getOrCreateKotlinClass(Float.TYPE))
                || kClass.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            String desKey = (String) deviceId.getValue();
            String plain = obj.toString();
            desKey.getClass();
            plain.getClass();
            String encoded;
            try {
                Charset charset = Charsets.UTF_8;
                byte[] bytes = plain.getBytes(charset);
                bytes.getClass();
                byte[] keyBytes = desKey.getBytes(charset);
                keyBytes.getClass();
                byte[] cipher = EncryptUtils.encryptDES(bytes, keyBytes, "DES/CBC/PKCS5Padding", ByteKeys.IV);
                // A null or empty ciphertext is stored as an empty string, which getValue treats
                // as absent.
                byte[] base64 = cipher != null && cipher.length != 0 ? Base64.encode(cipher, 2) : new byte[0];
                encoded = new String(Objects.requireNonNull(base64), charset);
            } catch (Throwable e) {
                // An empty string is still written after a failure, so any earlier value under
                // this key is overwritten.
                Log.e("DES", "encrypt error", e);
                encoded = "";
            }
            this.preferences.edit().putString(EncryptUtils.encryptMD5ToString(key), encoded).apply();
            return;
        }
        throw new IllegalArgumentException("\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        // The primitive boolean class token steers getValue to its boolean branch. Boxing the
        // default satisfies that branch's cast.
        return ((Boolean) getValue(key, Boolean.valueOf(defaultValue), Reflection.getOrCreateKotlinClass(Boolean.TYPE))).booleanValue();
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        // The result is cast through Number because getValue returns a boxed Integer for this
        // token.
        return ((Number) getValue(key, Integer.valueOf(defaultValue), Reflection.getOrCreateKotlinClass(Integer.TYPE))).intValue();
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return (String) getValue(key, defaultValue, Reflection.getOrCreateKotlinClass(String.class));
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        putValue(key, Boolean.valueOf(value), Reflection.getOrCreateKotlinClass(Boolean.TYPE));
    }

    @Override
    public final void putInt(String key, int value) {
        putValue(key, Integer.valueOf(value), Reflection.getOrCreateKotlinClass(Integer.TYPE));
    }

    @Override
    public final void putString(String key, String value) {
        value.getClass();
        putValue(key, value, Reflection.getOrCreateKotlinClass(String.class));
    }

    /**
     * Returns null both when nothing is stored and when parsing fails. Otherwise returns the
     * array's items as strings, as JsonHelper.toStringList produces them.
     */
    public final ArrayList getHistoryKeywords() {
        // Reading through getString means the text is decrypted first when the store is encrypted.
        String str = getString("history_keywords", "");
        if (str.length() > 0) {
            try {
                Gson gson = JsonHelper.getGson();
                gson.getClass();
                Object parsed = gson.fromJson(str, TypeToken.get(JsonArray.class));
                // Primitives.wrap returns a non-primitive class unchanged, so cast only checks
                // that the parsed value is a JsonArray.
                JsonArray g_2Var = (JsonArray) Primitives.wrap(JsonArray.class).cast(parsed);
                g_2Var.getClass();
                return JsonHelper.toStringList(g_2Var);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static final class Placeholder {
    }
}
