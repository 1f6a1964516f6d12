/*
 * Keeps one shared Settings instance, created lazily from a Context.
 */
package com.nornevik.settings;

import android.content.Context;
import android.util.Log;

public class Settings {

    private Context context;
    private static Settings singelton;

    private Settings(Context context){
        this.context = context;
    }

    /**
     * The context from the first call is kept. Later calls return that same instance and ignore
     * their argument.
     */
    public static Settings getSettings(Context context){
        Log.i("Settings","Creating");
        if(singelton == null) singelton = new Settings(context);
        return singelton;
    }

    /**
     * Returns null until the overload that takes a Context has run.
     */
    public static Settings getSettings(){
        if(singelton == null || singelton.context == null) return null;
        return singelton;
    }


}
