/*
 * Keeps two version records, each with a version code, a version name and an md5 for a framework
 * and an app. The local record is read from the ins_plugin_ver preferences; the remote one is
 * parsed from the bundled JSON asset mz_gamesdk.info. getInstance lazily creates one shared
 * instance, whose constructor fills both records once. saveCacheMd5 separately keeps the last
 * cached md5 in the same preferences file: it loads the stored value on first use and writes only
 * when the value changes.
 */
package com.meizu.gamesdk.install;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginVersionManager {
	
	/**
	 * The tag is VersionInfo's simple name, so log lines from this class show "VersionInfo".
	 */
	private static final String TAG = VersionInfo.class.getSimpleName();
	
    /**
     * Non-static inner class, so each record needs an enclosing manager; the constructor creates
     * both.
     */
    public class VersionInfo {
        public String frameworkMd5;
        public int frameworkVersionCode;
        public String frameworkVersionName;
        public String appMd5;
        public int appVersionCode;
        public String appVersionName;
    }

    private static PluginVersionManager instance;
    private VersionInfo localVersions;
    private VersionInfo remoteVersions;
    private Context context;
    /**
     * Null until saveCacheMd5 first loads it from preferences; after that it mirrors the stored
     * value.
     */
    private String lastCacheMd5;

    private PluginVersionManager(Context context) {
        // Keeps the application context, so the long-lived singleton holds no reference to a
        // caller's shorter-lived context.
        this.context = context.getApplicationContext();
        // The record must exist before initLocalVersions runs, because that method fills fields in
        // place rather than returning a record.
        if (localVersions == null) {
            localVersions = new VersionInfo();
            initLocalVersions(this.context);
        }
        if (remoteVersions == null) {
            remoteVersions = new VersionInfo();
            initRemoteVersions(this.context);
        }
    }

    /**
     * If the asset is missing, readAsset returns an empty string, the JSONObject constructor
     * throws, and every remote field keeps its default of 0 or null.
     */
    private void initRemoteVersions(Context context) {
    	String str = readAsset("mz_gamesdk.info");
        try {
            JSONObject jsonObj = new JSONObject(str);
            // A missing key throws and aborts the rest of the method. A missing gamesdk object
            // therefore leaves every field unset, while a missing app object still leaves the
            // framework fields already assigned.
            JSONObject gameSdkObj = jsonObj.getJSONObject("gamesdk");
            //versionCode unused
            int versionCode = gameSdkObj.getInt("versionCode");

            JSONObject frameworkObj = jsonObj.getJSONObject("framework");
            remoteVersions.frameworkVersionCode = frameworkObj.getInt("versionCode");
            remoteVersions.frameworkVersionName = frameworkObj.getString("versionName");
            remoteVersions.frameworkMd5 = frameworkObj.getString("md5");

            JSONObject appObj = jsonObj.getJSONObject("app");
            remoteVersions.appVersionCode = appObj.getInt("versionCode");
            remoteVersions.appVersionName = appObj.getString("versionName");
            remoteVersions.appMd5 = appObj.getString("md5");
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
    }

    /**
     * A null or empty md5 is ignored. For example, with nothing stored, "abc" is loaded as ""
     * beside it, differs, and is committed; a second call with "abc" then writes nothing.
     */
    public void saveCacheMd5(String md5) {
        if (!TextUtils.isEmpty(md5)) {
            if (lastCacheMd5 == null) {
                SharedPreferences preferences = context.getSharedPreferences("ins_plugin_ver",
                        Context.MODE_PRIVATE);
                // "" is the default when the key is absent, so the first non-empty md5 always
                // differs from it and gets written.
                lastCacheMd5 = preferences.getString("last_cache_md5", "");
            }

            if (!md5.equals(lastCacheMd5)) {
                SharedPreferences preferences = context.getSharedPreferences("ins_plugin_ver",
                        Context.MODE_PRIVATE);
                // commit() writes synchronously on the calling thread, unlike apply().
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("last_cache_md5", md5);
                // The cached field follows each write, so it always equals the stored md5.
                editor.commit();
                lastCacheMd5 = md5;
            }

        }
    }
    
    /**
     * Absent keys yield 0 for codes and "" for names and md5s.
     */
    private void initLocalVersions(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ins_plugin_ver",
                Context.MODE_PRIVATE);
        localVersions.frameworkVersionCode = preferences.getInt("ins_framework_ver_code", 0);
        localVersions.frameworkVersionName = preferences.getString("ins_framework_ver_name", "");
        localVersions.frameworkMd5 = preferences.getString("ins_framework_ver_md5", "");
        localVersions.appVersionCode = preferences.getInt("ins_app_ver_code", 0);
        localVersions.appVersionName = preferences.getString("ins_app_ver_name", "");
        localVersions.appMd5 = preferences.getString("ins_app_ver_md5", "");
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static PluginVersionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginVersionManager.class) {
                if (instance == null) {
                    instance = new PluginVersionManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * Lines are joined without separators, which is harmless for JSON; on IOException whatever was
     * read so far is returned; the reader and the stream are closed either way.
     */
    private String readAsset(String fileName) {
        String line;
        StringBuilder strbuf = new StringBuilder();
        // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader in = new BufferedReader(
                    new InputStreamReader(is))) {
            while ((line = in.readLine()) != null) {
                strbuf.append(line);
            }
        } catch (IOException e) {
            Log.w(TAG, e);
        }
        return strbuf.toString();
    }

}
