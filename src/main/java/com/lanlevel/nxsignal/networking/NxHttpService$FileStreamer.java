/*
 * Joins an HTTP download to a storage save and ends by loading the saved file. As the HTTP handler
 * it keeps the finished NxHttpTask and, on status 200, runs the storage task given through
 * setStorageTask. The storage side then calls back, and handleSuccessfulSaveTaskCallback copies
 * the response stream into the save task's raw stream before loading the file with the HTTP task's
 * companion data. A non-200 status, a failed request or a failed save instead loads the file with
 * null companion data. setStorageTask must be called before any HTTP callback, and the HTTP
 * callback must come before the save callback, which reads httpTask.
 */
package com.lanlevel.nxsignal.networking;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageSaveTask;
import com.lanlevel.nxsignal.storage.NxStorageSaveTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageTask;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NxHttpService$FileStreamer implements NxHttpTaskHandler, NxStorageSaveTaskHandler {
  private NxStorageTask storageTask;

  private NxHttpTask httpTask;

  final NxHttpService owner;

  private NxStorageLoadTaskHandler loadHandler;

  private String savePath;

  NxHttpService$FileStreamer(NxHttpService owner, String savePath, NxStorageLoadTaskHandler loadHandler) {
    this.owner = owner;
    this.loadHandler = loadHandler;
    this.savePath = savePath;
  }

  public String getSavePath() {
    return this.savePath;
  }

  public void setStorageTask(NxStorageTask saveTask) {
    this.storageTask = saveTask;
  }

  @Override
  public void handleSuccessfulHttpTaskCallback(NxHttpTask httpTask) {
    this.httpTask = httpTask;
    NxLogger.verbose("NxHttpService", "[handleSuccessfulHttpTaskCallback] Http success with status code: %d", new Object[] { Integer.valueOf(this.httpTask.getStatusCode()) }); 
    // Only 200 starts the save; a 204 or a 404, for example, goes straight to the failure load.
    if (this.httpTask.getStatusCode() == 200) {
      this.storageTask.run();
    } else {
      // storageTask must be an NxStorageSaveTask here, or the cast throws ClassCastException.
      handleFailedSaveTaskCallback((NxStorageSaveTask)this.storageTask);
    } 
  }

  @Override
  public void handleFailedHttpTaskCallback(NxHttpTask httpTask) {
    this.httpTask = httpTask;
    NxLogger.verbose("NxHttpService", "[handleFailedHttpTaskCallback] Http response with status code: %d", new Object[] { Integer.valueOf(this.httpTask.getStatusCode()) }); 
    handleFailedSaveTaskCallback((NxStorageSaveTask)this.storageTask);
  }

  @Override
  public void handleSuccessfulSaveTaskCallback(NxStorageSaveTask saveTask) {
    InputStream inputStream = this.httpTask.getStream();
    OutputStream outputStream = saveTask.getRawStream();
    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
    // 32768 bytes are requested per read; a read may return fewer, hence write(buffer, 0, read).
    int BUFFER_SIZE = 32768;
    byte[] buffer = new byte[BUFFER_SIZE];
    try {
      int read;
      while (inputStream != null && (read = inputStream.read(buffer)) != -1)
        bufferedOutputStream.write(buffer, 0, read); 
      bufferedOutputStream.flush();
    } catch (IOException e) {
      NxLogger.error("NxHttpService", e.getMessage());
      handleFailedSaveTaskCallback(saveTask);
      return;
    } 
    // After an IOException the file is loaded as a failed save, with null companion data.
    NxStorage.getInstance().loadFromFile(this.savePath, this.loadHandler, this.httpTask.getCompanionData());
  }

  @Override
  public void handleFailedSaveTaskCallback(NxStorageSaveTask saveTask) {
    NxStorage.getInstance().loadFromFile(this.savePath, this.loadHandler, null);
  }
}
