/*
 * Preference access for the serving flow, backed by one store named "serving_preference" from
 * PreferenceFactory. Every IPreference method delegates to that static store, so all instances
 * read and write the same data. Typed helpers cover the protocol-confirmation flag, the oid of the
 * order being charged, and the voice broadcast switch.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.os.Parcelable;

import prefs.IPreference;

public class ServingPreference implements IPreference {

  public static final String PREFERENCE_NAME = "serving_preference";

  public static final String KEY_CONFIRM_PROTOCOL = "confirmProtocolFlag";

  public static final String KEY_CHARGING_OID = "charging_oid";

  // 语音播报 开关
  public static final String KEY_BROADCAST_TTS = "is_broadcast_tts";

  // 后台服务开关
  public static final String KEY_DAEMON_SERVICE = "daemon_service";

  /**
   * Static, so the store is created once at class load and shared even by instances made outside
   * getInstance.
   */
  public static final IPreference preferences =
      prefs.PreferenceFactory.create(PREFERENCE_NAME);

  public static ServingPreference instance = null;

  /**
   * Synchronized lazy creation, so concurrent first callers get the same instance.
   */
  public static synchronized ServingPreference getInstance() {
    if (instance == null) {
      instance = new ServingPreference();
    }

    return instance;
  }

  @Override
  public void clear() {
    preferences.clear();
  }

  @Override
  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  @Override
  public float getFloat(String key, float defaultValue) {
    return preferences.getFloat(key, defaultValue);
  }

  @Override
  public int getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  @Override
  public long getLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  @Override
  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    preferences.putBoolean(key, value);
  }

  @Override
  public void putFloat(String key, float value) {
    preferences.putFloat(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    preferences.putInt(key, value);
  }

  @Override
  public void putLong(String key, long value) {
    preferences.putLong(key, value);
  }

  @Override
  public void putString(String key, String value) {
    preferences.putString(key, value);
  }

  @Override
  public void remove(String key) {
    preferences.remove(key);
  }

  @Override
  public <T extends Parcelable> T getParcelable(String s, T t) {
    return preferences.getParcelable(s, t);
  }

  @Override
  public <T extends Parcelable> void putParcelable(String s, T t) {
    preferences.putParcelable(s, t);
  }

  /**
   * Every with* method returns what the underlying store returns, not this wrapper, so chained
   * calls continue on that store.
   */
  @Override
  public IPreference withString(String s, String s1) {
    return preferences.withString(s, s1);
  }

  @Override
  public IPreference withLong(String s, long l) {
    return preferences.withLong(s, l);
  }

  @Override
  public <T extends Parcelable> IPreference withParcelable(String s, T parcelable) {
    return preferences.withParcelable(s, parcelable);
  }

  @Override
  public IPreference withObject(String s, Object o) {
    return preferences.withObject(s, o);
  }

  @Override
  public IPreference withFloat(String s, float v) {
    return preferences.withFloat(s, v);
  }

  @Override
  public IPreference withInt(String s, int i) {
    return preferences.withInt(s, i);
  }

  @Override
  public IPreference withBoolean(String s, boolean b) {
    return preferences.withBoolean(s, b);
  }

  @Override
  public void putObject(String s, Object o) {
    preferences.putObject(s, o);
  }

  @Override
  public Object getObject(String s, Object o) {
    return preferences.getObject(s, o);
  }

  @Override
  public void addOnChangeListener(IPreference.OnChangeListener listener) {
    preferences.addOnChangeListener(listener);
  }

  @Override
  public boolean contains(String s) {
    return preferences.contains(s);
  }

  public boolean isConfirmProtocol() {
    // Defaults to false when the key has never been written.
    return getBoolean(KEY_CONFIRM_PROTOCOL, false);
  }

  public void clearConfirmProtocol() {
    // Removing the key makes isConfirmProtocol fall back to false.
    remove(KEY_CONFIRM_PROTOCOL);
  }

  /**
   * 保存当前行程中的订单oid
   */
  public void setChargingOid(String oid) {
    putString(KEY_CHARGING_OID, oid);
  }

  public String getChargingOid() {
    // Null means no oid has been saved under this key.
    return getString(KEY_CHARGING_OID, null);
  }

  /**
   * 语音播报
   */
  public void setBroadcastTts(boolean isBroadcast) {
    putBoolean(KEY_BROADCAST_TTS, isBroadcast);
  }

  public boolean isBroadcastTts() {
    // Voice broadcast defaults to off until setBroadcastTts(true) is stored.
    return getBoolean(KEY_BROADCAST_TTS, false);
  }

}
