package in.ubee.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import in.ubee.private_.ee;
import in.ubee.private_.ib;

/**
 * Edits are handed to ib.a instead of being committed where they are built, hence the lint
 * suppression.
 */
@SuppressLint("CommitPrefEdits")
public final class UbeeOptions {
   private static final String PREFS_NAME = "in.ubee.api.UbeeOptions";
   /**
    * These key strings are persisted exactly as written. Changing one loses values already stored
    * under it.
    */
   private static final String PREFS_MAPS_KEY = "in.ubee.api.UbeeOptios#MAPS_KEY";
   private static final String PREFS_MAPS_SECRET = "in.ubee.api.UbeeOptios#MAPS_SECRET";
   private static final String PREFS_ADS_KEY = "in.ubee.api.UbeeOptios#ADS_KEY";
   private static final String PREFS_ADS_SECRET = "in.ubee.api.UbeeOptios#ADS_SECRET";
   private static final String PREFS_CACHE_SIZE = "in.ubee.api.UbeeOptios#CACHE_SIZE";
   private static final String PREFS_LOGS_ENABLED = "in.ubee.api.UbeeOptios#LOGS_ENABLED";
   private static final String PREFS_DEVELOPMENT_ENABLED = "in.ubee.api.UbeeOptios#DEVELOPMENT";
   /**
    * 10 × 1024 × 1024, returned when no cache size was stored.
    */
   private static final long CACHE_SIZE_DEFAULT = 10485760;
   private static UbeeOptions sInstance;
   private final Context mContext;

   /**
    * Replaces the singleton and wipes every stored option. Use getInstance to keep existing
    * settings.
    */
   public static synchronized UbeeOptions newInstance(Context context) {
      sInstance = new UbeeOptions(context, true);
      return sInstance;
   }

   /**
    * The context is only used on the first call; later calls return the existing instance
    * regardless.
    */
   public static synchronized UbeeOptions getInstance(Context context) {
      if (sInstance == null) {
         sInstance = new UbeeOptions(context, false);
      }
      return sInstance;
   }

   private UbeeOptions(Context context, boolean clearPrefs) {
      // Holds the application context so the long-lived singleton does not keep an Activity alive.
      mContext = context.getApplicationContext();
      if (clearPrefs) {
         ib.a(getPrefs().edit().clear());
      }
   }

   /**
    * Returns the maps key if any was set.
    *
    * @return maps key if any was set, {@code null} otherwise.
    */
   String getMapsKey() {
      return getPrefs().getString(PREFS_MAPS_KEY, null);
   }

   /**
    * Returns the maps secret if any was set.
    *
    * @return maps secret if any was set, {@code null} otherwise.
    */
   String getMapsSecret() {
      return getPrefs().getString(PREFS_MAPS_SECRET, null);
   }

   /**
    * Sets the key and secret to be used for maps services, for any
    * string input the value is updated accordingly.
    *
    * @param mapsProductionKey key to be set, in production environment, for maps service;
    * @param mapsProductionSecret secret to be set, in production environment, for maps service.
    */
   public void setMapsKey(String mapsProductionKey, String mapsProductionSecret) {
      // Both values go in one edit. A null for either removes that entry, so its getter returns
      // null again.
      ib.a(getPrefs().edit().putString(PREFS_MAPS_KEY, mapsProductionKey)
            .putString(PREFS_MAPS_SECRET, mapsProductionSecret));
   }

   /**
    * Returns the ads key if any was set.
    *
    * @return ads key if any was set, {@code null} otherwise.
    */
   String getAdsKey() {
      return getPrefs().getString(PREFS_ADS_KEY, null);
   }

   /**
    * Returns the ads secret if any was set.
    *
    * @return ads secret if any was set, {@code null} otherwise.
    */
   String getAdsSecret() {
      return getPrefs().getString(PREFS_ADS_SECRET, null);
   }

   /**
    * Sets the key and secret to be used for ads services, for any
    * string input the value is updated accordingly.
    *
    * @param adsProductionKey key to be set, in production environment, for ads service;
    * @param adsProductionSecret secret to be set, in production environment, for ads service.
    */
   public void setAdsKey(String adsProductionKey, String adsProductionSecret) {
      ib.a(getPrefs().edit().putString(PREFS_ADS_KEY, adsProductionKey)
            .putString(PREFS_ADS_SECRET, adsProductionSecret));
   }

   void setCacheSize(long cacheSize) {
      ib.a(getPrefs().edit().putLong(PREFS_CACHE_SIZE, cacheSize));
   }

   long getCacheSize() {
      return getPrefs().getLong(PREFS_CACHE_SIZE, CACHE_SIZE_DEFAULT);
   }

   /**
    * Defines if the system should output log messages. {@code true} is set by default,
    * change to {@code false} to disable logs.
    * <p>
    *    This option is written to the shared preferences and will be kept until
    *    someone reenable or call clear method.
    * </p>
    *
    * @param enabled the enabled flag that indicates if logs should be output, {@code false} disable logs,
    *                {@code true} enables logs;
    */
   public void setLogEnabled(boolean enabled) {
      ib.a(getPrefs().edit().putBoolean(PREFS_LOGS_ENABLED, enabled));
   }

   /**
    * Returns the log enable state defaulted, if not specified previously, to {@code true} and
    * used to indicate, for log messages, if it should be printed or not.
    *
    * @return {@code true} if the system is configured to print logs messages;
    */
   Boolean isLogEnabled() {
      // Returns true when logging was never configured.
      return getPrefs().getBoolean(PREFS_LOGS_ENABLED, true);
   }

   /**
    * Defines if the system should run in the development environment.
    *
    * @param enabled {@code true} enables the development environment, {@code false} disables it;
    * @deprecated the use of this option is deprecated, use setDevelopmentDevices to set it up.
    */
   @Deprecated
   public void setDevelopmentEnvironment(boolean enabled) {
      ib.a(getPrefs().edit().putBoolean(PREFS_DEVELOPMENT_ENABLED, enabled));
   }

   /**
    * Indicates, for the current running device, if the system is configured to be
    * run in a development environment.
    *
    * @return {@code true} if development options should be used, {@code false} otherwise.
    */
   public boolean isDevelopmentEnvironment() {
      return getPrefs().getBoolean(PREFS_DEVELOPMENT_ENABLED, false);
   }

   /**
    * Sets the development devices that should use the development environment configuration.
    * The development environment is enabled only if the current device id is in the list.
    *
    * @param developmentDevices, is a string array containing the ids of all
    *        the device that should be used to run with the development environment configuration.
    */
   public void setDevelopmentDevices(String...developmentDevices) {
      String deviceId = in.ubee.api.profile.a.e(mContext);
      // When ee.b rejects the device id, the stored development flag is left unchanged.
      if (!ee.b(deviceId)) {
         boolean found = false;

         // A null array, or no matching id, stores false.
         if (developmentDevices != null) {
            for (String device : developmentDevices) {
               // Calling equals on deviceId tolerates null entries in the array.
               if (deviceId.equals(device)) {
                  found = true;
                  break;
               }
            }
         }

         setDevelopmentEnvironment(found);
      }
   }

   /**
    * Clears all the options currently set in the preferences.
    *
    * @return {@code true} if successfully perform, {@code false} otherwise.
    */
   public boolean clear() {
      // Commits synchronously and reports the write result, unlike the clear done through ib.a in
      // the constructor.
      return getPrefs().edit().clear().commit();
   }

   /**
    * Returns the private {@link android.content.SharedPreferences} holding these options.
    */
   private SharedPreferences getPrefs() {
      // Every option lives in this one private preferences file, so clear() removes all of them
      // together.
      return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
   }
}
