/*
 * Stores and reads the app's settings in one SharedPreferences file, with a typed setter and
 * getter per setting, each bound to one constant key. Each put method opens an editor, writes one
 * entry and calls apply, which updates the in-memory values at once and writes to disk in the
 * background, so a get right after a put sees the new value. String getters return null for a key
 * that was never written, and getIsFirst returns true until a boolean is stored.
 */
package com.brarofen.januspro.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 참고 : SharedPreferences를 다루기 쉽게 만든 Class
 */
public class PreferenceUtil {
    /**
     * These key strings are what is written to the file, so renaming one leaves any value already
     * stored under the old key unreadable.
     */
    public static final String ISO_COUNTRY = "country";
    public static final String KEY_USER = "userKey";
    public static final String KEY_SECURE = "secureKey";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String NAME = "name";
    public static final String IS_FIRST = "first";
    public static final String LANGUAGE = "language";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String ADMIN_SHOP_CODE = "admin_shop_code";
    /**
     * Used by every put and get on this instance and set once in the constructor.
     */
    public SharedPreferences pref;
    public Context context;

    /**
     * Returned by getMaxNameLength; putName does not check names against it.
     */
    public static final int MAX_TEXT_LENGTH = 10;

    public PreferenceUtil(Context context) {
        this.context = context;
        // Every instance opens the same preference file, so separate instances see each other's
        // writes.
        this.pref = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    public void putName(String name) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(NAME, name);
        // apply returns nothing and does not block on disk I/O, so a failed disk write is never
        // reported to the caller.
        editor.apply();
    }

    public void putAdminShopCode(String code) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(ADMIN_SHOP_CODE, code);
        editor.apply();
    }

    public void putFireBaseCode(String code) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FIREBASE_TOKEN, code);
        editor.apply();
    }

    /**
     * Storing false here is what stops getIsFirst from returning its default of true.
     */
    public void putIsFirst(boolean input) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_FIRST, input);
        editor.apply();
    }

    public void putLanguage(String language) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(LANGUAGE, language);
        editor.apply();
    }

    public void putPhoneNumber(String phoneNumber) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PHONE_NUMBER, phoneNumber);
        editor.apply();
    }

    public void putISOCountry(String ISOCountry) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(ISO_COUNTRY, ISOCountry);
        editor.apply();
    }

    public void putUserKey(String userKey) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_USER, userKey);
        editor.apply();
    }

    public void putSecureKey(String secureKey) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_SECURE, secureKey);
        editor.apply();
    }

    public String getPhoneNumber() {
        // Returns null when no number has been stored, so callers must handle null.
        return pref.getString(PHONE_NUMBER, null);
    }

    public String getISOCountry() {
        return pref.getString(ISO_COUNTRY, null);
    }

    public String getUserKey() {
        return pref.getString(KEY_USER, null);
    }

    public String getSecureKey() {
        return pref.getString(KEY_SECURE, null);
    }

    public String getName() {
        return pref.getString(NAME, null);
    }

    public String getAdminShopCode() {
        return pref.getString(ADMIN_SHOP_CODE, null);
    }

    public String getFireBaseToken() {
        return pref.getString(FIREBASE_TOKEN, null);
    }

    public String getLanguage() {
        return pref.getString(LANGUAGE, null);
    }

    public boolean getIsFirst() {
        // Defaults to true, so a fresh install, or one whose app data was cleared, reads as a
        // first run.
        return pref.getBoolean(IS_FIRST, true);
    }

    public int getMaxNameLength(){
        // A fixed value of 10 that reads nothing from preferences.
        return MAX_TEXT_LENGTH;
    }
}
