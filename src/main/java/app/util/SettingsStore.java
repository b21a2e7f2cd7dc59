package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasavik.frremp4videodownloader.Modals.Setting_Modal;

import com.google.gson.Gson;

/**
 * Reads and writes the settings object as one JSON string in private shared preferences.
 */
public class SettingsStore {
    public static String prefsName;

    public final Context context;

    public SettingsStore(Context context) {
        this.context = context;
        // Static name shared by all instances, derived from the package name, e.g. "a.B.c" becomes
        // "a_b_c".
        prefsName = context.getPackageName().replaceAll("\\.","_").toLowerCase();
    }

    public Setting_Modal loadSettings(){
        // A missing key yields the empty string, which the JSON parser reads as null: the defaults
        // of a new Setting_Modal are handed back then.
        String json = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE).getString("KEY_SETTINGS","");
        Setting_Modal settings = new Gson().fromJson(json, Setting_Modal.class);
        return settings == null ? new Setting_Modal() : settings;
    }

    public void saveSettings(Setting_Modal settings){
        String json = new Gson().toJson(settings);

        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // apply() writes in the background, so a read right after returns the new value but the
        // disk write may still be pending.
        editor.putString("KEY_SETTINGS", json).apply();
    }
}
