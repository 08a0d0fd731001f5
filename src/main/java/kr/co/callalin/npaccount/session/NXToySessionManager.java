/*
 * Keeps one process-wide login session, a map of per-type SNS enable flags and the SNS user info,
 * persisted as JSON strings in the private SharedPreferences file "NPSNSPref" under the keys
 * "toy", "snsStatus" and "snsUserinfo". The constructor loads all three, and setSession,
 * setServiceId and the SNS setters each change the value in memory and then call save so the
 * stored copy follows. A second session can be held as a backup and later restored. Load, save and
 * remove lock on the class object.
 */
package kr.co.callalin.npaccount.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import kr.co.callalin.toy.session.NXToySession;

public class NXToySessionManager {

    protected Context applicationContext;

    private String serviceId;

    private NXToySession backupSession;
    private NXToySession session;
    private SharedPreferences preferences;
    HashMap<String, Boolean> snsStatusMap;
    private NXToyUserInfo snsUserInfo;

    /**
     * If the stored session has no service id after loading, the manager's serviceId field is
     * written into it and persisted.
     */
    private NXToySessionManager(Context applicationContext) {
        this.applicationContext = applicationContext;

        load();

        if (NXStringUtil.isNull(session.getServiceId())) {
            setServiceId(this.serviceId);
            session.setServiceId(this.serviceId);
            save();
        }
    }

    private static NXToySessionManager instance = null;

    /**
     * The first call's context is kept, and later calls return the same instance and ignore their
     * argument.
     */
    public static NXToySessionManager getInstance(Context applicationContext) {

        if (instance == null) {
            synchronized (NXToySessionManager.class) {
                instance = new NXToySessionManager(applicationContext);
            }
        }
        return instance;
    }

    /**
     * Holds a copy of the current session so restoreLastSession can bring it back later.
     */
    public void backupToLastSession() {
        backupSession = this.session.copy();
    }

    protected SharedPreferences.Editor getEditor() {
        return getPref().edit();
    }

    /**
     * Opens the preference file on first use and caches it for every later read and edit.
     */
    protected SharedPreferences getPref() {
        if (preferences == null) {

            synchronized (NXToySessionManager.class) {
                preferences = applicationContext.getSharedPreferences("NPSNSPref", Context.MODE_PRIVATE);
            }
        }

        return preferences;
    }

    public NXToySession getSession() {
        return session;
    }

    /**
     * Flags are keyed by the type's decimal string, e.g. type 3 uses key "3", matching
     * setSnsEnable; a type that was never set reads as false.
     */
    public boolean getSnsEnable(int type) {
        Boolean value = snsStatusMap.get(String.valueOf(type));
        return value == null ? false : value;
    }

    public NXToyUserInfo getSnsUserinfo() {
        return this.snsUserInfo;
    }

    /**
     * Each key missing from preferences falls back to the text "{}" before it is parsed.
     */
    public void load() {
        synchronized (NXToySessionManager.class) {
            this.session = NXJsonUtil.fromObject(
                    getPref().getString("toy", "{}"), NXToySession.class);
            this.snsStatusMap = NXJsonUtil.fromObject(
                    getPref().getString("snsStatus", "{}"), HashMap.class);
            this.snsUserInfo = NXJsonUtil.fromObject(getPref().getString("snsUserinfo", "{}"), NXToyUserInfo.class);
        }
    }

    /**
     * Resets to a new session that keeps only the manager's service id, clears the SNS flags and
     * user info, empties the backup, and persists the cleared state.
     */
    public void remove() {
        HashMap<String, String> dimensionMap = new HashMap<String, String>();
        dimensionMap.put("loginType", "" + this.session.getType());
        synchronized (NXToySessionManager.class) {
            this.session = new NXToySession();
            this.session.setServiceId(serviceId);

            snsStatusMap.clear();
            snsUserInfo = new NXToyUserInfo();
            removeLastSession();
            this.save();
        }
    }

    public void removeLastSession() {
        this.backupSession = new NXToySession();
    }

    /**
     * Replaces the current session with a copy of the backup, then resets the backup to an empty
     * session; nothing is saved here, so the restored session is persisted only by a later save.
     */
    public void restoreLastSession() {
        this.session = this.backupSession.copy();
        this.removeLastSession();
    }

    /**
     * Writes the three values through separate editors, each with its own commit, which
     * SharedPreferences performs synchronously.
     */
    public void save() {
        synchronized (NXToySessionManager.class) {
            getEditor().putString("toy", NXJsonUtil.toJsonString(this.session)).commit();
            getEditor().putString("snsStatus", NXJsonUtil.toJsonString(this.snsStatusMap)).commit();
            getEditor().putString("snsUserinfo", NXJsonUtil.toJsonString(snsUserInfo)).commit();
        }
    }

    public void setServiceId(String id) {
        this.serviceId = id;
        this.session.setServiceId(this.serviceId);
        this.save();
    }

    /**
     * The incoming session takes over the temp user login info of the current one before it
     * replaces it, so that info carries across.
     */
    public void setSession(NXToySession session) {
        session.setTempUserLoginInfo(this.session.getTempUserLoginInfo());
        this.session = session;
        this.save();
    }

    /**
     * The key is the type's decimal string, the same form getSnsEnable looks up.
     */
    public void setSnsEnable(int snsType, boolean enable) {
        this.snsStatusMap.put(String.valueOf(snsType), enable);
        this.save();
    }

    public void setSnsUserinfo(NXToyUserInfo snsUserinfo) {
        snsUserInfo = snsUserinfo;
        this.save();
    }

    public void snsAllDisable() {
        this.snsStatusMap.clear();
        this.save();

    }

}
