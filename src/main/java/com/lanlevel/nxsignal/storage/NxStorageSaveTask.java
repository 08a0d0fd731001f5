package com.lanlevel.nxsignal.storage;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;

/**
 * Storage task that opens the file at getPath() for writing and hands itself to the handler, which
 * writes through saveString, saveBytes or getRawStream while the callback runs.
 */
public class NxStorageSaveTask extends NxStorageTask 
{
    // Logging tag
    private static final String TAG = "NxStorageSaveTask"; 
    
    /** The handler we call on success or failure. */
    private NxStorageSaveTaskHandler handler;
    
    /** Our file once opened. */
    private File file;

    /** The write stream on our file. */
    private FileOutputStream outputStream;

    /** Byte count helper. */
    private FileChannel fileChannel;
    
    /** Whether the file was opened for saving. */
    private boolean valid = false;
    
    /** Percent status helper. */
    private float percentStatus = 0;
    
    /** Performance helper for percent status. */
    private long lastPercentUpdateTime = 0;
    
    /** Size of the last written data, used for the percent status. */
    private long totalSize = 1;
    
    /**
     * Instantiates a new nx save task.
     * @param dataset Prefix path of the save request.
     * @param localPath Local path of the save.
     * @param handler Callback handler.
     */
    NxStorageSaveTask(String dataset, String localPath,
            NxStorageSaveTaskHandler handler)
    {
        super(StorageTaskType.SAVE, dataset, localPath);
        this.handler = handler;
    }

    @Override
    public void run() 
    {
        this.doSave();
    }
    
    /**
     * This method opens our file for saving and calls the handler. It is
     * expected that in the handler the consumer will write into the 
     * output stream of this object.
     * 
     */
    private synchronized void doSave() 
    {
        if(handler != null) 
        {
            try
            {
                file = new File(getPath());
                // Creates or truncates the file; a missing parent directory throws
                // FileNotFoundException and leads to the failure callback.
                outputStream = new FileOutputStream(file);
                fileChannel = outputStream.getChannel();
                valid = true;
                // The stream is open only for the length of this callback, so all writes must
                // happen inside it; any exception it throws is reported as a failure even if the
                // file was opened.
                handler.handleSuccessfulSaveTaskCallback(this);
            } 
            catch(FileNotFoundException e) 
            {
                valid = false;
                NxLogger.error(TAG, "[forceOneRunOnObjectAtATime] " + e.getMessage() );
                this.notifyFailed();
            }
            catch(Exception e)
            {
                valid = false;
                NxLogger.error(TAG, "[forceOneRunOnObjectAtATime] " + e.getMessage() );
                this.notifyFailed();
            }
            finally
            {
                // Runs on success and failure alike, so the stream is closed once the handler
                // returns and later writes through this object fail.
                if (outputStream != null) 
                {
                    try 
                    {
                        outputStream.close();
                    } 
                    catch (IOException e) 
                    {
                        NxLogger.error(TAG, "[forceOneRunOnObjectAtATime] " + e.getMessage() );
                    }
                }
            }
        } 
    }

    /**
     * Exceptions from the failure callback are only logged, so a failing handler cannot escape
     * run().
     */
    private void notifyFailed()
    {
        try 
        {
            handler.handleFailedSaveTaskCallback(this);
        }
        catch(Exception e)
        {
            NxLogger.error(TAG, "[notifyFailed] " + e.getMessage() );
        }
    }
    
    /**
     * The percent that the file has been written.
     * @return float
     */
    @Override
    public float getPercentStatus() 
    {
        // Recomputes at most once per second; in between, the cached value is returned.
        if(System.currentTimeMillis() - lastPercentUpdateTime > 1000)
        {
            try 
            {
                // Both operands are long, so this is integer division cast to float: 500 of 1000
                // bytes gives 0.0 and only a full write gives 1.0. Until the file is opened,
                // fileChannel is null and the status stays 0.
                if(fileChannel != null)
                {
                    percentStatus = fileChannel.position() / totalSize;
                }
            } 
            catch (IOException e)
            {
                NxLogger.error(TAG, "[getPercentStatus] " + e.getMessage() );
            }
            lastPercentUpdateTime = System.currentTimeMillis();
        }
        return percentStatus;
    }

    /**
     * This is a CONVENIENCE function. It allows for you to write a string
     * in UTF-8 to the output stream we have. If you need more control over
     * the write please access the file IO directly.
     * @param data String Should not be null.
     */
    public void saveString(String data)
    {
        // A null string is ignored without logging.
        if(data != null)
        {
            // This might give an Exception, but not likely
            try 
            {
                this.saveBytes( data.getBytes("UTF8") );
            } 
            catch (UnsupportedEncodingException e) 
            {
                NxLogger.error(TAG, "[saveString] " + e.getMessage() );
            }
        }
    }
    
    /**
     * This is a CONVENIENCE function. It allows for you to write 
     * raw bytes to this destination. Ordinarily you would use raw IO,
     * but this is a convenience function.
     * 
     * @param data bytes to write
     */
    public void saveBytes( byte[] data )
    {
        if(data != null)
        {
            // Only the length of the latest array is kept, so after several writes the percent
            // status compares the whole file position with the last chunk and can exceed 1.
            this.totalSize = data.length;
            
            // This would be an unexpected IOException, passed down
            // stack, so we'll handle it here.
            try {
                // Write errors are logged and rethrown unchecked, so the save is reported as
                // failed.
                this.outputStream.write(data);
            } catch (IOException e) {
                NxLogger.error(TAG, "[saveBytes] " + e.getMessage() );
                valid = false;
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Get the raw stream for this file.
     * 
     * @return the file output stream
     */
    public OutputStream getRawStream()
    {
        return outputStream;
    }
    
    /**
     * Whether or not this is still valid for saving.  This is 
     * invalid when the file couldn't be created.
     * @return true if the file was opened
     */
    public boolean isValid()
    {
        return valid;
    }
}
