/*
 * Keeps one session per process and mirrors it in private shared preferences as a JSON string
 * under one key. The single instance loads the stored session when it is created. setSession and
 * remove replace the in-memory session and write it back at once. save and load convert between
 * the object and the stored string, and both lock on the class.
 */
package kr.co.callalin.android.sns.nxnet.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.callalin.core.util.NXJsonUtil;

public class NPNXNetSessionManager {

    private static NPNXNetSessionManager instance = null;
    private NPNXNetSession session;
    private SharedPreferences pref;
    protected Context applicationContext;

    /**
     * Opens the preferences on first use, so the context must be set before any read or write. The
     * constructor sets it before calling load.
     */
    protected SharedPreferences getPref() {
        if (pref == null) {
            synchronized (NPNXNetSessionManager.class) {
                pref = applicationContext.getSharedPreferences("NXNetPref",
                        Context.MODE_PRIVATE);
            }
        }
        return pref;
    }

    protected SharedPreferences.Editor getEditor() {
        return getPref().edit();
    }

    /**
     * 유일한 하나의 인스턴스를 반환합니다. 처음 생성할 때 저장된 세션을 불러옵니다.
     */
    public static NPNXNetSessionManager getInstance(Context applicationContext) {
        // Only the first context is kept, and later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (NPNXNetSessionManager.class) {
                instance = new NPNXNetSessionManager(applicationContext);
            }
        }
        return instance;
    }

    private NPNXNetSessionManager(Context applicationContext) {
        this.applicationContext = applicationContext;
        load();
    }

    /**
     * Drops only the reference. The stored copy stays, and the next getInstance reloads it.
     */
    public static void disposeOfInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public NPNXNetSession getSession() {
        if (this.session == null) {
            this.session = new NPNXNetSession();
        }

        return this.session;
    }

    public void setSession(NPNXNetSession session) {
        this.session = session;
        this.save();
    }

    /**
     * 데이터를 삭제합니다.
     */
    public void remove() {
        synchronized (NPNXNetSessionManager.class) {
            this.session = new NPNXNetSession();
            this.save();
        }
    }

    /**
     * 관련된 데이터를 저장합니다.
     */
    public void save() {
        synchronized (NPNXNetSessionManager.class) {

            // commit writes synchronously, so the data is stored by the time save returns.
            getEditor().putString("nxNet", NXJsonUtil.toJsonString(session)).commit();

        }
    }

    /**
     * 저장된 세션 데이터를 불러옵니다.
     */
    public void load() {
        synchronized (NPNXNetSessionManager.class) {
            // An empty JSON object is the fallback when nothing has been saved yet.
            final String dataString = getPref().getString("nxNet", "{}");
            this.session = NXJsonUtil.fromObject(dataString, NPNXNetSession.class);
        }
    }

}
