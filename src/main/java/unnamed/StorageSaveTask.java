/*
 * Copies the storage's data map, writes the copy out as JSON through Gson, then clears the
 * storage's saving flag. Taking a snapshot first keeps later changes to the live map out of the
 * JSON being built.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.callalin.mdev.android.storage.NPAStorage;

public class StorageSaveTask implements Runnable {
    final NPAStorage storage;
    
    public StorageSaveTask(NPAStorage storage) {
        this.storage = storage;
    }
    
    @Override
    public void run() {
        HashMap map = new HashMap<>(NPAStorage.getDataMap(this.storage));
        String json = new Gson().toJson(map);
        NPAStorage.writeJson(this.storage, json);
        NPAStorage.getSaving(this.storage).set(false);
    }
}
