/*
 * Wraps the app's default SharedPreferences as one lazily created shared instance, with typed
 * getter and setter pairs, each tied to a fixed key. Callers must pass a Context through
 * setContext before the first getInstance, because the constructor reads that static Context once
 * to open the preferences, and later setContext calls do not reopen them. Every setter writes with
 * commit, so the value is on disk when the call returns. The user and the hot topic list are
 * stored as JSON strings and parsed back with Gson on read.
 */
package com.cyrevo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.app.model.apimodel.output.HotTopic;
import com.cyrevo.app.model.apimodel.output.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Abstracts the logic of storing data in SharedPreferences. This also implements singleton class.
 * It stores the following type of data
 * <ul>
 * <li>String data</li>                                         {@link #setData(String, String)}  {@link #getData(String)}
 * <li>Boolean data</li>                                        {@link #setIsLogin(boolean)} {@link #getIsLogin()}
 * <li>Integer data</li>                                        {@link #setRadius(int)} {@link #getRadius()}
 * <li>Account related.Entire User {@link User} data.</li>      {@link #saveUser(User)} {@link #getUser()}
 * </ul>
 */
public class PreferenceKeeper {

    /**
     * Created by the first getInstance call and returned unchanged by every later one.
     */
    private static PreferenceKeeper keeper;
    /**
     * Static so it can be set before the instance exists; clearData reads it directly instead of
     * going through prefs.
     */
    private static Context context;
    /**
     * Left unset when the instance is built without a Context, which is why setContext has to come
     * first.
     */
    private SharedPreferences prefs;


    private PreferenceKeeper(Context context) {
        if (context != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

    }

    public static PreferenceKeeper getInstance() {

        if (keeper == null) {
            keeper = new PreferenceKeeper(context);
        }
        return keeper;
    }

    public static void setContext(Context context) {
        PreferenceKeeper.context = context;
    }

    /**
     * Removes every key in the default preferences, including login flags, tokens and the stored
     * user, by opening them again from the static context; the instance stays usable afterwards.
     */
    public void clearData() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    public void setData(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String getData(String key) {
        return prefs.getString(key, null);
    }

    public boolean getIsLogin() {
        return prefs.getBoolean("login", false);
    }

    public void setIsLogin(boolean isLogin) {
        prefs.edit().putBoolean("login", isLogin).commit();
    }

    /**
     * Defaults to true, so a fresh install reports a first login until false is stored.
     */
    public boolean getIsFirstLogin() {
        return prefs.getBoolean("first_login", true);
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        prefs.edit().putBoolean("first_login", isFirstLogin).commit();
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    public void setAccessToken(String accessToken) {
        prefs.edit().putString("access_token", accessToken).commit();
    }

    /**
     * A null user is stored as the empty JSON object, the same text getUser falls back to when no
     * user was ever saved.
     */
    public void saveUser(User user) {
        if (user != null)
            prefs.edit().putString("user", GsonUtils.getJson(user)).commit();
        else
            prefs.edit().putString("user", "{}").commit();

    }

    /**
     * The anonymous TypeToken subclass captures the User type for GsonUtils; what comes back for
     * the empty-object fallback depends on that parser.
     */
    public User getUser() {
        Type type = new TypeToken<User>() {
        }.getType();
        return (User) GsonUtils.parseJson(prefs.getString("user", "{}"), type);
    }

    public void setFCMToken(String fcmToken) {
        prefs.edit().putString("fcm_token", fcmToken).commit();

    }

    public void setRadius(int radius) {

        prefs.edit().putInt("radius", radius).commit();
    }

    /**
     * Returns 0 when no radius was stored; FeedFilterDialog treats 0 as no saved radius and leaves
     * its bar where it is.
     */
    public int getRadius() {
        return prefs.getInt("radius", 0);
    }

    public void setGroupRadius(int radius) {

        prefs.edit().putInt("groupradius", radius).commit();
    }

    public int getGroupRadius() {

        return prefs.getInt("groupradius", 0);
    }

    public void setVersionCode(int versionCode) {

        prefs.edit().putInt("vc", versionCode).commit();
    }

    public int getVersionCode() {

        return prefs.getInt("vc", 0);
    }

    public void setHomeFilter(boolean radiusFilter) {
        prefs.edit().putBoolean("homefilter", radiusFilter).commit();
    }

    /**
     * Both filter flags default to true, so the home and group filters start enabled until false
     * is stored.
     */
    public boolean getHomeFilter() {
        return prefs.getBoolean("homefilter", true);
    }

    public void setGroupFilter(boolean radiusFilter) {
        prefs.edit().putBoolean("groupfilter", radiusFilter).commit();
    }

    public boolean getGroupFilter() {
        return prefs.getBoolean("groupfilter", true);
    }

    /**
     * A stored fcm_token is always what is returned; the live Firebase token, or a fixed fallback
     * string when that is null or empty, is only the default used when nothing was stored. The
     * Firebase lookup and the log still run on every call.
     */
    public String getFCMToken() {
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        if (TextUtils.isEmpty(fcmToken)) {
            fcmToken = "abcd";
        }
        Log.d("fcmToken", fcmToken);
        return prefs.getString("fcm_token", fcmToken);
    }

    public String getProfilePicture() {
        return prefs.getString("profile_image", "");
    }

    public void setProfilePic(String path) {
        prefs.edit().putString("profile_image", path).commit();
    }

    public void setLat(String lat) {
        prefs.edit().putString("LAT", lat).commit();
    }

    public String getLat() {
        return prefs.getString("LAT", "");
    }

    public void setLong(String lng) {
        prefs.edit().putString("LONG", lng).commit();
    }

    public String getLong() {
        return prefs.getString("LONG", "");
    }

    public void saveHotTopicList(List<HotTopic> hotTopics) {


        Gson gson = new Gson();
        String json = gson.toJson(hotTopics);

        prefs.edit().putString("hotTopicList", json).commit();
    }


    /**
     * Returns an empty list both when the key is absent and when it holds an empty string; only
     * non-empty JSON reaches Gson, parsed as an ArrayList of HotTopic.
     */
    public List<HotTopic> getHotTopicList() {
        List<HotTopic> hotTopics = new ArrayList<>();
        String json = prefs.getString("hotTopicList", null);
        Gson gson = new Gson();
        if (json != null) {
            if (json.isEmpty()) {
                hotTopics = new ArrayList<>();
            } else {
                Type type = new TypeToken<ArrayList<HotTopic>>() {
                }.getType();
                hotTopics = gson.fromJson(json, type);
            }
        }
        return hotTopics;
    }

    /**
     * Null or empty IDs are ignored, so an ID stored earlier survives such a call.
     */
    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            prefs.edit().putString("UID", userId).commit();
        }


    }

    public String getUserId() {
        return prefs.getString("UID", "");
    }

    public void setIsGroupAccess(boolean isGroupAccess) {
        prefs.edit().putBoolean("group_access", isGroupAccess).commit();
    }

    public boolean getIsGroupAccess() {
        return prefs.getBoolean("group_access", true);
    }

    public void setScreenHeight(int container_height) {
        prefs.edit().putInt("screen_height", container_height).commit();

    }

    public int getScreenHeight() {
        return prefs.getInt("screen_height", 0);
    }

    public void setImageUrl(String url) {
        prefs.edit().putString("url", url).commit();

    }

    public String getImageUrl() {
        return prefs.getString("url", "");
    }
}
