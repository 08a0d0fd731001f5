/*
 * Offers one process-wide wrapper around a private SharedPreferences file named by
 * PERSISTENT_STORAGE_NAME. Code gets the instance with getInstance and must call setup once with
 * an Activity before anything else works. Each put, remove and clear opens an editor and calls
 * apply, which updates the in-memory values at once and writes them to disk in the background.
 * Each getter returns a fixed default when setup has not succeeded or the key is absent, and logs
 * a warning in the first case. Every read and write is also logged at verbose level, including the
 * key and the value.
 */
package com.lanlevel.nxsignal.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.Set;

public class NxPersistentStorage
{
    public static final String PERSISTENT_STORAGE_NAME = "NxPersistentStorage";

    private static final String logTag = "NxPersistentStorage";

    private static NxPersistentStorage instance = null;

    /**
     * Only a successful setup makes this true; every accessor checks it first.
     */
    boolean setupComplete;
    /**
     * Null until setup finds an application context, so each accessor also checks it.
     */
    SharedPreferences sharedPreferences;

    private NxPersistentStorage()
    {
        sharedPreferences = null;
        setupComplete = false;
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public synchronized static NxPersistentStorage getInstance()
    {
        if(instance == null) {
            instance = new NxPersistentStorage();
        }

        return instance;
    }

    /**
     * Runs once: after a success, later calls return true and leave the preferences as they are. A
     * null activity throws inside the try, is logged, and gives false. A null application context
     * also gives false, but without a log entry.
     */
    public synchronized boolean setup(Activity activity)
    {
        if(!setupComplete)
        {
            try
            {
                Context context = activity.getApplicationContext();
                if(context != null)
                {
                    // Uses the application context rather than the activity, so the handle is not
                    // tied to one activity's lifetime.
                    sharedPreferences = context.getSharedPreferences(PERSISTENT_STORAGE_NAME, Context.MODE_PRIVATE);
                    setupComplete = true;
                }
            }
            catch(Exception e)
            {
                NxLogger.error(logTag, "[setup] Failed to setup persistent storage: %s", e.getMessage());
                setupComplete = false;
            }
        }

        return setupComplete;
    }

    public boolean isSetup()
    {
        return setupComplete;
    }

    public boolean has(String key)
    {
        // Safe to call before setup or with a null key, since both just give false. Use it to tell
        // a stored 0, false or null apart from a missing key.
        return setupComplete && sharedPreferences != null && key != null && sharedPreferences.contains(key);
    }

    /**
     * The write is skipped, with only a warning, until setup has succeeded, and the caller gets no
     * error.
     */
    public void putString(String key, String value)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                // apply does not report a disk write failure, so this method cannot tell the
                // caller about one.
                editor.apply();

                NxLogger.verbose(logTag, "[putString] Value stored in persistent storage: " + key + " => " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[putString] Failed to store value in persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[putString] Failed to store value in persistent storage (isSetup = false)");
        }
    }

    /**
     * Follows the same rules as putString.
     */
    public void putStringSet(String key, Set<String> value)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet(key, value);
                editor.apply();

                NxLogger.verbose(logTag, "[putStringSet] Value stored in persistent storage: " + key + " => " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[putStringSet] Failed to store value in persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[putStringSet] Failed to store value in persistent storage (isSetup = false)");
        }
    }

    /**
     * Follows the same rules as putString.
     */
    public void putInt(String key, int value)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(key, value);
                editor.apply();

                NxLogger.verbose(logTag, "[putInt] Value stored in persistent storage: " + key + " => " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[putInt] Failed to store value in persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[putInt] Failed to store value in persistent storage (isSetup = false)");
        }
    }

    /**
     * Follows the same rules as putString.
     */
    public void putBoolean(String key, boolean value)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(key, value);
                editor.apply();

                NxLogger.verbose(logTag, "[putBoolean] Value stored in persistent storage: " + key + " => " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[putBoolean] Failed to store value in persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[putBoolean] Failed to store value in persistent storage (isSetup = false)");
        }
    }

    /**
     * Follows the same rules as putString.
     */
    public void putLong(String key, long value)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(key, value);
                editor.apply();

                NxLogger.verbose(logTag, "[putLong] Value stored in persistent storage: " + key + " => " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[putLong] Failed to store value in persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[putLong] Failed to store value in persistent storage (isSetup = false)");
        }
    }

    /**
     * Follows the same rules as putString.
     */
    public void putFloat(String key, float value)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putFloat(key, value);
                editor.apply();

                NxLogger.verbose(logTag, "[putFloat] Value stored in persistent storage: " + key + " => " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[putFloat] Failed to store value in persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[putFloat] Failed to store value in persistent storage (isSetup = false)");
        }
    }

    /**
     * A key that is not present is accepted and still logged as removed.
     */
    public void remove(String key)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove(key);
                editor.apply();

                NxLogger.verbose(logTag, "[remove] Value removed from persistent storage: " + key);
            }
            else
            {
                NxLogger.warn(logTag, "[remove] Failed to remove value from persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[remove] Failed to remove value from persistent storage (isSetup = false)");
        }
    }

    /**
     * Removes every key in this preferences file, not just keys written through one method.
     */
    public void clear()
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();

                NxLogger.verbose(logTag, "[clear] Persistent storage cleared.");
            }
            else
            {
                NxLogger.warn(logTag, "[clear] Failed to clear persistent storage (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[clear] Failed to clear persistent storage (isSetup = false)");
        }
    }

    /**
     * Returns null when the key is missing or setup has not succeeded, so null alone cannot tell
     * these cases apart.
     */
    public String getString(String key)
    {
        String value = null;

        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                value = sharedPreferences.getString(key, null);
                NxLogger.verbose(logTag, "[getString] Value returned for key " + key + " : " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[getString] Failed to get string value (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[getString] Failed to get string value (isSetup = false)");
        }

        return value;
    }

    /**
     * Returns null when the key is missing or setup has not succeeded.
     */
    public Set<String> getStringSet(String key)
    {
        Set<String> value = null;

        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                value = sharedPreferences.getStringSet(key, null);
                NxLogger.verbose(logTag, "[getStringSet] Value returned for key " + key + " : " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[getStringSet] Failed to get value (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[getStringSet] Failed to get value (isSetup = false)");
        }

        return value;
    }

    /**
     * Returns 0 for a missing key and also before setup, so a stored 0 looks the same as no value;
     * use has to tell them apart.
     */
    public int getInt(String key)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                int value = sharedPreferences.getInt(key, 0);
                NxLogger.verbose(logTag, "[getInt] Value returned for key " + key + " : " + value);
                return value;
            }
            else
            {
                NxLogger.warn(logTag, "[getInt] Failed to get value (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[getInt] Failed to get value (isSetup = false)");
        }

        return 0;
    }

    /**
     * Returns false for a missing key or before setup; use has to tell a stored false from no
     * value.
     */
    public boolean getBoolean(String key)
    {
        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                boolean value = sharedPreferences.getBoolean(key, false);
                NxLogger.verbose(logTag, "[getBoolean] Value returned for key " + key + " : " + value);
                return value;
            }
            else
            {
                NxLogger.warn(logTag, "[getBoolean] Failed to get value (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[getBoolean] Failed to get value (isSetup = false)");
        }

        return false;
    }

    /**
     * Returns 0f for a missing key or before setup.
     */
    public float getFloat(String key)
    {
        float value = 0f;

        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                value = sharedPreferences.getFloat(key, 0f);
                NxLogger.verbose(logTag, "[getFloat] Value returned for key " + key + " : " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[getFloat] Failed to get value (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[getFloat] Failed to get value (isSetup = false)");
        }

        return value;
    }

    /**
     * Returns 0L for a missing key or before setup.
     */
    public long getLong(String key)
    {
        long value = 0L;

        if(setupComplete)
        {
            if(sharedPreferences != null)
            {
                value = sharedPreferences.getLong(key, 0L);
                NxLogger.verbose(logTag, "[getLong] Value returned for key " + key + " : " + value);
            }
            else
            {
                NxLogger.warn(logTag, "[getLong] Failed to get value (sharedPreferences = null)");
            }
        }
        else
        {
            NxLogger.warn(logTag, "[getLong] Failed to get value (isSetup = false)");
        }

        return value;
    }
}
