package com.unity3d.services.identifiers.installationid;

import android.content.Context;
import android.content.SharedPreferences;

import kf.j_2;

/**
 * An identifier store that looks up and saves an identifier in SharedPreferences data.
 */
public final class c_2 implements a_2 {

    public final Context a;
    public final String b;
    public final String c;

    public c_2(Context context, String settingsFile, String key) {
        j_2.f(context, "context");
        j_2.f(settingsFile, "settingsFile");
        j_2.f(key, "key");
        this.a = context;
        this.b = settingsFile;
        this.c = key;
    }

    @Override
    public String a() {
        // Preferences are fetched by file name on every call, so a value written through apply()
        // in this process is seen here at once.
        SharedPreferences preferences = a.getSharedPreferences(b, Context.MODE_PRIVATE);
        String identifier = preferences.getString(c, "");
        // Callers always get a non-null string; an unset key comes back as the empty string.
        if (identifier == null) {
            identifier = "";
        }
        return identifier;
    }

    @Override
    public void a(String id) {
        j_2.f(id, "id");
        SharedPreferences preferences = a.getSharedPreferences(b, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(c, id);
        // apply() writes to disk in the background and reports no failure to the caller.
        editor.apply();
    }

}
