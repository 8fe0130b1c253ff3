package app.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import app.core.ByteKeys;
import app.core.JsonHelper;

import com.google.gson.Gson;
import com.google.gson.g_2;
import com.google.gson.internal.y_2;

import crypto.DesCipher;

import hash.Md5Hasher;

import lang.Lazy;

import com.google.gson.reflect.TypeToken;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import kotlin.text.Charsets;

import util.Errors;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;

public final class SharedPrefStore implements PrefStore {
    // DES key derived from the device, computed on first use
    public static final Lazy<String> deviceId = new Lazy<>(DeviceIdProvider.instance);
    public final boolean encrypted;

    public final SharedPreferences preferences;

    public SharedPrefStore(Application application, String name, boolean encrypted) {
        name.getClass();
        this.encrypted = encrypted;
        this.preferences = application.getApplicationContext().getSharedPreferences(name, 0);
    }

    // When encrypted, values are stored as Base64 DES ciphertext under the MD5 hash of the key
    public final Object getValue(String key, Object defaultValue, KClass kClass) {
        if (!this.encrypted) {
            if (kClass.equals(Reflection.classOf(Boolean.TYPE))) {
                return this.preferences.getBoolean(key, ((Boolean) defaultValue).booleanValue());
            }
            if (kClass.equals(Reflection.classOf(Integer.TYPE))) {
                return this.preferences.getInt(key, ((Integer) defaultValue).intValue());
            }
            if (kClass.equals(Reflection.classOf(Long.TYPE))) {
                return this.preferences.getLong(key, ((Long) defaultValue).longValue());
            }
            if (kClass.equals(Reflection.classOf(Float.TYPE))) {
                return this.preferences.getFloat(key, ((Float) defaultValue).floatValue());
            }
            if (kClass.equals(Reflection.classOf(String.class))) {
                Object string = this.preferences.getString(key, (String) defaultValue);
                string.getClass();
                return string;
            }
            Errors.fail("\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
            return null;
        }
        String stored = this.preferences.getString(Md5Hasher.hash(key), null);
        if (stored == null || stored.length() == 0) {
            return defaultValue;
        }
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
            byte[] plain = DesCipher.crypt(bytes.length == 0 ? new byte[0] : Base64.decode(bytes, 2), keyBytes, iv, false);
            decrypted = new String(Objects.requireNonNull(plain), charset);
        } catch (Throwable e) {
            Log.e("DES", "decrypt error", e);
            decrypted = "";
        }
        Object result;
        try {
            if (kClass.equals(Reflection.classOf(Boolean.TYPE))) {
                result = Boolean.valueOf(Boolean.parseBoolean(decrypted));
            } else if (kClass.equals(Reflection.classOf(Integer.TYPE))) {
                result = Integer.valueOf(Integer.parseInt(decrypted));
            } else if (kClass.equals(Reflection.classOf(Long.TYPE))) {
                result = Long.valueOf(Long.parseLong(decrypted));
            } else if (kClass.equals(Reflection.classOf(Float.TYPE))) {
                result = Float.valueOf(Float.parseFloat(decrypted));
            } else {
                if (!kClass.equals(Reflection.classOf(String.class))) {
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
        obj.getClass();
        if (!this.encrypted) {
            if (kClass.equals(Reflection.classOf(Boolean.TYPE))) {
                this.preferences.edit().putBoolean(key, ((Boolean) obj).booleanValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.classOf(Integer.TYPE))) {
                this.preferences.edit().putInt(key, ((Integer) obj).intValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.classOf(Long.TYPE))) {
                this.preferences.edit().putLong(key, ((Long) obj).longValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.classOf(Float.TYPE))) {
                this.preferences.edit().putFloat(key, ((Float) obj).floatValue()).apply();
                return;
            }
            if (kClass.equals(Reflection.classOf(String.class))) {
                this.preferences.edit().putString(key, (String) obj).apply();
                return;
            } else {
                Errors.fail("\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
                return;
            }
        }
        if (kClass.equals(Reflection.classOf(Boolean.TYPE))
                || kClass.equals(Reflection.classOf(Integer.TYPE))
                || kClass.equals(Reflection.classOf(Long.TYPE))
                || kClass.equals(Reflection.classOf(Float.TYPE))
                || kClass.equals(Reflection.classOf(String.class))) {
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
                byte[] cipher = DesCipher.crypt(bytes, keyBytes, ByteKeys.IV, true);
                byte[] base64 = cipher != null && cipher.length != 0 ? Base64.encode(cipher, 2) : new byte[0];
                encoded = new String(Objects.requireNonNull(base64), charset);
            } catch (Throwable e) {
                Log.e("DES", "encrypt error", e);
                encoded = "";
            }
            this.preferences.edit().putString(Md5Hasher.hash(key), encoded).apply();
            return;
        }
        Errors.fail("\u4e0d\u652f\u6301\u7684\u7c7b\u578b");
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        return ((Boolean) getValue(key, Boolean.valueOf(defaultValue), Reflection.classOf(Boolean.TYPE))).booleanValue();
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        return ((Number) getValue(key, Integer.valueOf(defaultValue), Reflection.classOf(Integer.TYPE))).intValue();
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return (String) getValue(key, defaultValue, Reflection.classOf(String.class));
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        putValue(key, Boolean.valueOf(value), Reflection.classOf(Boolean.TYPE));
    }

    @Override
    public final void putInt(String key, int value) {
        putValue(key, Integer.valueOf(value), Reflection.classOf(Integer.TYPE));
    }

    @Override
    public final void putString(String key, String value) {
        value.getClass();
        putValue(key, value, Reflection.classOf(String.class));
    }

    public final ArrayList getHistoryKeywords() {
        String str = getString("history_keywords", "");
        if (str.length() > 0) {
            try {
                Gson gson = JsonHelper.getGson();
                gson.getClass();
                Object parsed = gson.c(str, new TypeToken<>(g_2.class));
                g_2 g_2Var = (g_2) y_2.a(g_2.class).cast(parsed);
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
