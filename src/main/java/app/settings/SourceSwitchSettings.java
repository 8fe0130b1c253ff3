/*
 * Keeps the source-switch preferences in one static singleton backed by a SharedPrefStore, with
 * each setting a typed Pref holding its storage key and default. Getters hand a Pref this object
 * plus the matching entry of delegatedProperties, and every PrefStore read or write is forwarded
 * to prefs. List settings are stored as comma-separated text: splitCsv turns it into trimmed parts
 * and applyOrder reconciles a saved order with the values currently known. Bindings live as
 * key=value entries that setBinding rebuilds and writes back as a whole.
 */
package app.settings;

import app.plugin.MusicSources;

import app.prefs.PrefStore;
import app.prefs.SharedPrefStore;

import app.util.EntryFormatter;

import kotlin.reflect.KProperty;

import top.wangchenyan.common.CommonApp;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import app.store.StoreOptions;

public final class SourceSwitchSettings implements PrefStore {
   /**
    * Property references in the order of the names in the static block, so index 0 is enabled, 10
    * strategyOrderRaw, 11 platformOrderRaw and 13 bindingsRaw; getters pick entries by these fixed
    * indices, so the array order must not change.
    */
   public static final f_2<Object>[] delegatedProperties;
   public static final SourceSwitchSettings INSTANCE;
   public static final PrefStore.BooleanPref enabledSetting;
   public static final PrefStore.IntPref rivalsSetting;
   public static final PrefStore.BooleanPref to128kSetting;
   public static final PrefStore.BooleanPref stepDownQualitySetting;
   public static final PrefStore.BooleanPref crossScriptSetting;
   public static final PrefStore.BooleanPref crossPlatformSetting;
   public static final PrefStore.BooleanPref autoNextOnFailSetting;
   public static final PrefStore.BooleanPref notifyQualitySetting;
   public static final PrefStore.BooleanPref notifyScriptSetting;
   public static final PrefStore.BooleanPref notifyAutoNextSetting;
   public static final PrefStore.StringPref strategyOrderSetting;
   public static final PrefStore.StringPref platformOrderSetting;
   public static final PrefStore.StringPref excludedSetting;
   public static final PrefStore.StringPref bindingsSetting;
   /**
    * Built when the static block constructs INSTANCE, so CommonApp.getApp() is called as soon as
    * this class is first initialized.
    */
   public final SharedPrefStore prefs = new SharedPrefStore(CommonApp.getApp(), StoreOptions.SOURCE_SWITCH, false);
   
   static {
      delegatedProperties = new f_2[]{new l_2(SourceSwitchSettings.class, "enabled", "getEnabled()Z"),
            new l_2(SourceSwitchSettings.class, "rivals", "getRivals()I"),
            new l_2(SourceSwitchSettings.class, "to128k", "getTo128k()Z"),
            new l_2(SourceSwitchSettings.class, "stepDownQuality", "getStepDownQuality()Z"),
            new l_2(SourceSwitchSettings.class, "crossScript", "getCrossScript()Z"),
            new l_2(SourceSwitchSettings.class, "crossPlatform", "getCrossPlatform()Z"),
            new l_2(SourceSwitchSettings.class, "autoNextOnFail", "getAutoNextOnFail()Z"),
            new l_2(SourceSwitchSettings.class, "notifyQuality", "getNotifyQuality()Z"),
            new l_2(SourceSwitchSettings.class, "notifyScript", "getNotifyScript()Z"),
            new l_2(SourceSwitchSettings.class, "notifyAutoNext", "getNotifyAutoNext()Z"),
            new l_2(SourceSwitchSettings.class, "strategyOrderRaw", "getStrategyOrderRaw()Ljava/lang/String;"),
            new l_2(SourceSwitchSettings.class, "platformOrderRaw", "getPlatformOrderRaw()Ljava/lang/String;"),
            new l_2(SourceSwitchSettings.class, "excludedRaw", "getExcludedRaw()Ljava/lang/String;"),
            new l_2(SourceSwitchSettings.class, "bindingsRaw", "getBindingsRaw()Ljava/lang/String;")};
      // INSTANCE is created before the Pref fields below are assigned, so the constructor and
      // instance field initializers must not read them.
      INSTANCE = new SourceSwitchSettings();
      enabledSetting = new PrefStore.BooleanPref("source_switch_enabled", true);
      rivalsSetting = new PrefStore.IntPref("source_switch_rivals", 4);
      to128kSetting = new PrefStore.BooleanPref("source_switch_to_128k", false);
      stepDownQualitySetting = new PrefStore.BooleanPref("source_switch_step_quality", true);
      crossScriptSetting = new PrefStore.BooleanPref("source_switch_cross_script", true);
      crossPlatformSetting = new PrefStore.BooleanPref("source_switch_cross_platform", true);
      autoNextOnFailSetting = new PrefStore.BooleanPref("source_switch_auto_next", false);
      notifyQualitySetting = new PrefStore.BooleanPref("source_switch_notify_quality", true);
      notifyScriptSetting = new PrefStore.BooleanPref("source_switch_notify_script", true);
      notifyAutoNextSetting = new PrefStore.BooleanPref("source_switch_notify_next", true);
      // The default strategy order names the same three values getStrategyOrder treats as known,
      // so an unchanged setting reads back in exactly this order.
      strategyOrderSetting = new PrefStore.StringPref("source_switch_strategy_order", "script,platform,quality");
      platformOrderSetting = new PrefStore.StringPref("source_switch_platform_order", "kg,tx,wy,kw,mg");
      excludedSetting = new PrefStore.StringPref("source_switch_excluded", "");
      bindingsSetting = new PrefStore.StringPref("source_switch_bindings", "");
   }
   
   // Saved entries that are still known keep their saved order; known entries missing from it are appended.
   public static ArrayList applyOrder(ArrayList saved, List known) {
      // Example: saved [wy, zz, kg] with known [kg, tx, wy] keeps [wy, kg], finds tx missing and
      // returns [wy, kg, tx]; a name repeated in saved is kept each time it appears.
      ArrayList kept = new ArrayList<>();
      for (Object item : saved) {
         if (known.contains((String) item)) {
            kept.add(item);
         }
      }
      ArrayList missing = new ArrayList<>();
      for (Object item : known) {
         if (!kept.contains((String) item)) {
            missing.add(item);
         }
      }
      // An empty saved list yields the known list in its own order.
      return (ArrayList) CollectionsKt.plus(kept, missing);
   }
   
   // Splits a comma separated value into trimmed, non-empty parts.
   public static ArrayList splitCsv(String raw) {
      // Splitting on commas with no limit leaves empty and blank pieces, e.g. ' a, ,b,' gives four
      // pieces, which the trim and filter below reduce to [a, b]; an empty or all-blank value
      // returns an empty list.
      Iterable parts = StringsKt.split(raw, new char[]{','}, false, 0);
      ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
      for (String part : (Iterable<String>) parts) {
         trimmed.add(StringsKt.trim(part).toString());
      }
      ArrayList result = new ArrayList<>();
      for (Object item : trimmed) {
         if (((String) item).length() > 0) {
            result.add(item);
         }
      }
      return result;
   }
   
   // Bindings are stored as "key=value" entries separated by commas.
   public final Map<String, String> getBindings() {
      f_2<Object> property = delegatedProperties[13];
      ArrayList entries = splitCsv(bindingsSetting.getValue(this, property));
      ArrayList pairs = new ArrayList<>();
      for (Object entry : entries) {
         String raw = (String) entry;
         // The key is the text before the first '=' (the whole entry when there is none) and the
         // value the text after it, so 'a=b=c' maps a to b=c, while 'solo' gets an empty value and
         // '=x' an empty key, and both are dropped.
         String key = StringsKt.trim(StringsKt.substringBefore(raw, '=', raw)).toString();
         String value = StringsKt.trim(StringsKt.substringAfter(raw, '=', "")).toString();
         Pair pair;
         if (key.length() == 0 || value.length() == 0) {
            pair = null;
         } else {
            pair = new Pair<>(key, value);
         }
         if (pair != null) {
            pairs.add(pair);
         }
      }
      // For a repeated key the later entry wins; toMap keeps first-seen key order, which the
      // LinkedHashMap copy in setBinding carries into the rewritten string.
      return MapsKt.toMap(pairs);
   }
   
   public final boolean getEnabled() {
      f_2<Object> property = delegatedProperties[0];
      return enabledSetting.getValue(this, property);
   }
   
   public final ArrayList getPlatformOrder() {
      f_2<Object> property = delegatedProperties[11];
      // Saved platform names not in MusicSources.sources drop out and sources not yet saved are
      // appended, so a new source appears last without any stored change.
      return applyOrder(splitCsv(platformOrderSetting.getValue(this, property)), MusicSources.sources);
   }
   
   public final String getBinding(String key) {
      String value = (String) getBindings().get(key);
      // A missing key and one stored with an empty value both read as the empty string, since
      // getBindings never puts empty values in the map.
      return value == null ? "" : value;
   }
   
   // An empty value removes the binding.
   public final void setBinding(String key, String value) {
      // Works on a copy of the parsed map, so entries dropped as malformed during parsing are not
      // written back.
      LinkedHashMap map = new LinkedHashMap<>(getBindings());
      if (value.length() == 0) {
         map.remove(key);
      } else {
         map.put(key, value);
      }
      Set entries = map.entrySet();
      // Entries are joined by commas with no prefix, suffix or limit, each rendered by
      // EntryFormatter(1); removing the last binding stores an empty string.
      String raw = CollectionsKt.joinToString((Iterable) entries, ",", "", "", -1, "...", new EntryFormatter(1));
      f_2<Object> property = delegatedProperties[13];
      bindingsSetting.setValue(this, property, raw);
   }
   
   /**
    * These PrefStore methods pass the caller's key and default straight to prefs.
    */
   @Override
   public final boolean getBoolean(String key, boolean defaultValue) {
      return prefs.getBoolean(key, defaultValue);
   }
   
   @Override
   public final int getInt(String key, int defaultValue) {
      return prefs.getInt(key, defaultValue);
   }
   
   @Override
   public final String getString(String key, String defaultValue) {
      return prefs.getString(key, defaultValue);
   }
   
   public final ArrayList getStrategyOrder() {
      f_2<Object> property = delegatedProperties[10];
      // Only script, platform and quality are known here, so a saved value of just quality reads
      // as [quality, script, platform].
      return applyOrder(splitCsv(strategyOrderSetting.read(this, property)), CollectionsKt.listOf(new String[]{"script", "platform", "quality"}));
   }
   
   @Override
   public final void putBoolean(String key, boolean value) {
      prefs.putBoolean(key, value);
   }
   
   @Override
   public final void putInt(String key, int value) {
      prefs.putInt(key, value);
   }
   
   @Override
   public final void putString(String key, String value) {
      prefs.putString(key, value);
   }

   /* Other names the callers use for the same table, instance and helpers. */
   public static final f_2<Object>[] properties = delegatedProperties;
   public static final SourceSwitchSettings instance = INSTANCE;

   public static ArrayList splitNonBlank(String raw) {
      return splitCsv(raw);
   }

   public final boolean getEnabled2() {
      return getEnabled();
   }

   /** The delegated properties' reference type, a KProperty (shrunk name kept by the table above). */
   public interface f_2<V> extends KProperty<V> {
   }

   /**
    * Kotlin's MutablePropertyReference1Impl for one entry of delegatedProperties; the shrinker
    * dropped the constant flags argument (0) from these constructor calls.
    */
   public static final class l_2 extends MutablePropertyReference1Impl implements f_2 {
      public l_2(Class<?> owner, String name, String signature) {
         super(owner, name, signature, 0);
      }
   }
}
