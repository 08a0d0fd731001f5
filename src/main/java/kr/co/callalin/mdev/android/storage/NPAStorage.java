/*
 * Keeps string values in a concurrent map that is filled from a JSON file when the object is
 * built. put changes the map at once and queues a StorageSaveTask on one shared background thread
 * only when the saving flag was clear. The static accessors give that task the live map, the flag
 * and the file writer. Reads never touch the file after construction.
 */
package kr.co.callalin.mdev.android.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callalin.core.log.NXLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StorageSaveTask;

/**
 * <pre>
 * 키-값 저장소
 * String values by key, kept in memory and saved as one JSON file in the app's files folder. A
 * change is written in the background.
 * </pre>
 */
public class NPAStorage {

	/**
	 * One thread shared by every instance, so saves run one at a time in the order queued.
	 */
	private static final ExecutorService SAVER = Executors.newSingleThreadExecutor();

	private final File file;

	/**
	 * Concurrent because the background save reads it while callers put. ConcurrentHashMap rejects
	 * null keys and values, which is why a null value removes the key.
	 */
	private final Map<String, String> dataMap = new ConcurrentHashMap<String, String>();

	/**
	 * Set while a save is queued or writing; a change made then is written by the next save.
	 */
	private final AtomicBoolean saving = new AtomicBoolean(false);

	/**
	 * Opens the storage of the given name and reads what was saved in it.
	 */
	public NPAStorage(Context context, String name) {
		// Example: name "save" gives save.json in the files folder; equal names share one file.
		this.file = new File(context.getFilesDir(), name + ".json");
		load();
	}

	public String get(String key) {
		return dataMap.get(key);
	}

	/**
	 * Stores the value, or removes the key for a null value, and saves in the background.
	 */
	public void put(String key, String value) {
		if (value == null) {
			dataMap.remove(key);
		} else {
			dataMap.put(key, value);
		}
		// Only the put that flips the flag from false to true queues a task; while it stays set,
		// later puts only change the map, so many quick puts may lead to a single write.
		if (saving.compareAndSet(false, true)) {
			SAVER.execute(new StorageSaveTask(this));
		}
	}

	/**
	 * Accessor for StorageSaveTask: the live map.
	 */
	public static Map<String, String> getDataMap(NPAStorage storage) {
		// The map itself is returned, not a copy, so the task sees changes made up to the moment
		// it reads.
		return storage.dataMap;
	}

	/**
	 * Accessor for StorageSaveTask: writes the JSON to the file.
	 */
	public static void writeJson(NPAStorage storage, String json) {
		storage.write(json);
	}

	/**
	 * Accessor for StorageSaveTask: the saving flag.
	 */
	public static AtomicBoolean getSaving(NPAStorage storage) {
		return storage.saving;
	}

	private void write(String json) {
		OutputStream out = null;
		try {
			// FileOutputStream truncates the file, so each save rewrites the whole JSON.
			out = new FileOutputStream(file);
			out.write(json.getBytes("UTF-8"));
		} catch (IOException e) {
			NXLog.error("NPAStorage write : " + e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
	}

	private void load() {
		if (!file.isFile()) {
			return;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The buffer is sized from the file length, and the loop repeats because read may
			// return fewer bytes; offset gives the length actually read.
			byte[] bytes = new byte[(int) file.length()];
			int offset = 0;
			int read;
			while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
				offset += read;
			}
			// TypeToken supplies the generic HashMap<String, String> type; Gson returns null for
			// empty input, which the null check covers.
			HashMap<String, String> saved = new Gson().fromJson(new String(bytes, 0, offset, "UTF-8"),
					TypeToken.getParameterized(HashMap.class, String.class, String.class).getType());
			if (saved != null) {
				for (Map.Entry<String, String> entry : saved.entrySet()) {
					// JSON null values are skipped because the concurrent map cannot hold them.
					if (entry.getKey() != null && entry.getValue() != null) {
						dataMap.put(entry.getKey(), entry.getValue());
					}
				}
			}
		} catch (Exception e) {
			// Parse errors land here before any entry is copied, so malformed JSON leaves the
			// storage empty rather than half loaded.
			NXLog.error("NPAStorage load : " + e.toString());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
	}
}
