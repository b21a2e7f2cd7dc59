package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasavik.frremp4videodownloader.Modals.Setting_Modal;

import d.f.e.i_2;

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
        i_2 jsonHelper = new i_2();
        // A missing key yields the empty string, which then goes to the JSON parser.
        String json = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE).getString("KEY_SETTINGS","");
        Setting_Modal settings = jsonHelper.b(json, Setting_Modal.class);
        return settings;
    }

    public void saveSettings(Setting_Modal settings){
        String json = new i_2().g(settings);

        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // apply() writes in the background, so a read right after returns the new value but the
        // disk write may still be pending.
        editor.putString("KEY_SETTINGS", json).apply();
    }
}
