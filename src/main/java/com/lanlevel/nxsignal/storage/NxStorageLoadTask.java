/*
 * Queued load task: when run, it opens the file at its path and passes itself to the handler's
 * success callback while the stream is still open. The finally block closes the stream and clears
 * valid once the callback returns, so handlers must read the data inside the callback. If opening
 * fails, or the success callback throws, the failed callback is called instead. Progress comes
 * from the file channel's position and is refreshed at most once per second.
 */
package com.lanlevel.nxsignal.storage;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;

public class NxStorageLoadTask extends NxStorageTask
{
    private static final String logTag = "NxStorageLoadTask";

    /**
     * True only while the success callback runs; it is reset when the stream closes.
     */
    private boolean valid = false;
    private FileInputStream inputStream;
    private FileChannel fileChannel;
    private File file;
    /**
     * Holds the first non-null result of getStringValue.
     */
    private String cachedString = null;
    private NxStorageLoadTaskHandler handler;
    private Object companionData;
    private float percentStatus = 0.f;
    /**
     * Time of the last progress refresh, used to throttle getPercentStatus.
     */
    private long lastUpdateTime = 0L;

    NxStorageLoadTask(String basePath, String path, NxStorageLoadTaskHandler handler, Object companionData)
    {
        super(StorageTaskType.LOAD, basePath, path);

        this.companionData = companionData;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        loadFile();
    }

    /**
     * Synchronized on the task, so one task cannot load twice at once. With a null handler nothing
     * is opened and no callback runs.
     */
    private synchronized void loadFile()
    {
        if(handler != null)
        {
            try
            {
                NxLogger.verbose(logTag, "----------------------------------------" + getPath());
                file = new File(getPath());
                inputStream = new FileInputStream(file);
                fileChannel = inputStream.getChannel();

                valid = true;

                // Called while the stream is open; an exception thrown here goes to the catch
                // below, so the handler then also gets the failed callback.
                handler.handleSuccessfulLoadTaskCallback(this);
            }
            catch (FileNotFoundException e)
            {
                valid = false;
                NxLogger.warn(logTag, "[forceOneRunOnObjectAtATime] " + e.getMessage());
                notifyFailed();
            }
            catch (Exception e)
            {
                valid = false;
                NxLogger.warn(logTag, "[forceOneRunOnObjectAtATime] " + e.getMessage());
                notifyFailed();
            }
            finally
            {
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                        // valid goes false only after a successful close; a failed open leaves it
                        // false from the catch.
                        valid = false;
                    }
                    catch(IOException e)
                    {
                        NxLogger.warn(logTag, "[forceOneRunOnObjectAtATime] " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Catches exceptions thrown by the handler's failed callback and logs the stack trace, so they
     * do not escape run.
     */
    private void notifyFailed()
    {
        try
        {
            handler.handleFailedLoadTaskCallback(this);
        }
        catch(Exception e)
        {
            NxLogger.error(logTag, "[notifyFailed] " + NxUtils.getStackTraceAsString(e));
        }
    }

    @Override
    public float getPercentStatus()
    {
        if(System.currentTimeMillis() - lastUpdateTime > 1000L)
        {
            try
            {
                if(fileChannel != null)
                {
                    percentStatus = (float) fileChannel.position() / fileChannel.size();
                }
            }
            catch(IOException e)
            {
                NxLogger.error(logTag, "[getPercentStatus] " + NxUtils.getStackTraceAsString(e));
            }

            lastUpdateTime = System.currentTimeMillis();
        }

        return percentStatus;
    }

    /**
     * Only a non-null result is cached, and once cached, the encoding passed to later calls is
     * ignored.
     */
    public String getStringValue(String encoding)
    {
        if(cachedString == null)
        {
            cachedString = readString(encoding);
        }

        return cachedString;
    }

    /**
     * The stream is closed once the success callback returns.
     */
    public InputStream getInputStream()
    {
        return inputStream;
    }

    /**
     * Joins lines without their line endings, and gives null on any read or encoding error, such
     * as reading after the stream is closed.
     */
    private String readString(String encoding)
    {
        String text = null;

        try
        {
            InputStreamReader inputStreamReader;
            if(encoding == null)
            {
                inputStreamReader = new InputStreamReader(inputStream);
            }
            else
            {
                inputStreamReader = new InputStreamReader(inputStream, encoding);
            }

            BufferedReader bInputStream = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while((line = bInputStream.readLine()) != null)
            {
                sb.append(line);
            }

            text = sb.toString();
        }
        catch(UnsupportedEncodingException e)
        {
            NxLogger.error(logTag, "[getStringFromFile] " + e.getMessage());
        }
        catch(FileNotFoundException e)
        {
            NxLogger.error(logTag, "[getStringFromFile] " + e.getMessage());
        }
        catch(IOException e)
        {
            NxLogger.error(logTag, "[getStringFromFile] " + e.getMessage());
        }

        return text;
    }

    public boolean isValid()
    {
        return valid;
    }

    public Object getCompanionData()
    {
        return companionData;
    }
}
