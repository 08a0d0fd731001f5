/*
 * Gives file storage under the app's internal files directory through one shared instance.
 * Asynchronous saves and loads are wrapped as tasks and added to one SERIAL dispatch queue, which
 * the constructor unpauses, so each add asks for a flush. The returned task objects let callers
 * poll progress. setup must succeed before any path is built, because the base path is set only
 * there. The synchronous helpers resolve paths the same way and read or delete the file directly
 * on the calling thread.
 */
package com.lanlevel.nxsignal.storage;

import android.app.Activity;
import android.content.Context;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpService$FileStreamer;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.queue.DispatchQueue.DrainStrategy;
import com.lanlevel.nxsignal.queue.NxTaskStatus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class NxStorage
{
    public static final String STORAGE_FILE_PATH = "NxStorage";

    private static final String logTag = "NxStorage";
    /**
     * Every NxStorage task shares the queue under this key, so tasks are handed over in the order
     * they were added.
     */
    private static final String storageQueueKey = "io.Nexon.Storage.Queue";

    private static NxStorage instance = null;

    private boolean setupComplete;
    private DispatchQueue queue;
    private String basePath;

    public synchronized static NxStorage getInstance()
    {
        if(instance == null) {
            instance = new NxStorage();
        }

        return instance;
    }

    public static String appendPathComponent(String path, String component)
    {
        // For example, "/a/files" with "NxStorage" gives "/a/files/NxStorage", and a trailing
        // slash on path would be doubled.
        return path + "/" + component;
    }

    private NxStorage()
    {
        setupComplete = false;
        queue = DispatchQueue.getQueueWithKey(storageQueueKey, DrainStrategy.SERIAL);
        queue.setPauseState(false);
    }

    /**
     * Runs once; a null activity or null context leaves the method returning false.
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
                    basePath = appendPathComponent(context.getFilesDir().getPath(), STORAGE_FILE_PATH);
                    setupComplete = true;
                }
            }
            catch(Exception e)
            {
                NxLogger.error(logTag, "[setup] Failed to setup storage: %s", e.getMessage());
                setupComplete = false;
            }
        }

        return setupComplete;
    }

    /**
     * The task is queued here and not run at once; its result reaches the handler when the queue
     * runs it.
     */
    public NxTaskStatus saveToFile(String localPath, NxStorageSaveTaskHandler handler)
    {
        NxStorageSaveTask task = new NxStorageSaveTask(basePath, localPath, handler);
        queue.add(task);

        return task;
    }

    /**
     * companionData is stored on the task unchanged, so the handler can read it back in its
     * callbacks.
     */
    public NxTaskStatus loadFromFile(String localPath, NxStorageLoadTaskHandler handler, Object companionData)
    {
        NxStorageLoadTask task = new NxStorageLoadTask(basePath, localPath, handler, companionData);
        queue.add(task);

        return task;
    }

    /**
     * The save task is given to the streamer and is not added to the storage queue here.
     */
    public void streamFile(NxHttpService$FileStreamer streamer)
    {
        streamer.setStorageTask(new NxStorageSaveTask(basePath, streamer.getSavePath(), streamer));
    }

    /**
     * Joins with a dot, not a slash. For example, a base path of "/a/files/NxStorage" and
     * "cfg.json" give "/a/files/NxStorage.cfg.json".
     */
    public String getStorageFilePath(String localPath)
    {
        return basePath + "." + localPath;
    }

    public boolean fileExists(String localPath)
    {
        File file = new File(getStorageFilePath(localPath));
        return file.exists();
    }

    /**
     * Runs on the calling thread. readLine drops line endings, so "a\nb" comes back as "ab". A
     * null encoding uses the platform default charset, and any failure gives null.
     */
    public String loadStringFromFile(String localPath, String encoding)
    {
        String text = null;
        FileInputStream fin = null;

        try {
            File file = new File(getStorageFilePath(localPath));
            fin = new FileInputStream(file);

            InputStreamReader inputStreamReader;
            if(encoding == null)
            {
                inputStreamReader = new InputStreamReader(fin);
            }
            else
            {
                inputStreamReader = new InputStreamReader(fin, encoding);
            }

            BufferedReader bInputStream = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while((line = bInputStream.readLine()) != null) {
                sb.append(line);
            }

            text = sb.toString();

        } catch (FileNotFoundException e) {
            NxLogger.warn(logTag, "[loadJSONObjectFromFile] " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            NxLogger.error(logTag, "[loadJSONObjectFromFile] " + e.getMessage());
        } catch (Exception e) {
            NxLogger.warn(logTag, "[loadJSONObjectFromFile] " + e.getMessage());
        } finally {
            if (fin != null)
            {
                try
                {
                    fin.close();
                }
                catch(IOException e)
                {
                    NxLogger.warn(logTag, "[loadJSONObjectFromFile] " + e.getMessage());
                }
            }
        }

        return text;
    }

    /**
     * Returns false when the file is missing or cannot be deleted, and logs an error in both
     * cases.
     */
    public boolean deleteFile(String localPath)
    {
        String filePath = getStorageFilePath(localPath);
        NxLogger.info(logTag, "[deleteFile] Attempting to delete file: %s", filePath);

        File fileToDelete = new File(getStorageFilePath(localPath));
        boolean deleted = fileToDelete.delete();

        if(deleted)
        {
            NxLogger.info(logTag, "[deleteFile] File %s succesfully deleted.", filePath);
        }
        else
        {
            NxLogger.error(logTag, "[deleteFile] File %s could not be deleted.", filePath);
        }

        return deleted;
    }
}
