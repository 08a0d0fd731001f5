/*
 * Keeps the current session, the per-SNS enable flags and the SNS user info in memory, and saves
 * all three as JSON strings in a private SharedPreferences file. initialize must run first,
 * because it opens the preferences and loads the fields that every other method uses. Most setters
 * save at once, and save, load and remove lock on the class object. lastSession is an in-memory
 * copy used for backup and restore, and it is never written to preferences.
 */
package com.callalin.core.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.callalin.core.log.NXLog;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyUserInfo;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;

import java.util.HashMap;

import unnamed.SessionManagerHolder;

public class NXToySessionManager {

    public static NXToySessionManager getInstance() { return SessionManagerHolder.getSessionManager(); }

    private SharedPreferences preferences;

    private String serviceId;
    private NXToySession session;
    private NXToySession lastSession;
    HashMap<String,Boolean> snsStatus;
    private NXToyUserInfo snsUserInfo;

    protected SharedPreferences.Editor getEditor()
    {
        return preferences.edit();
    }

    public void initialize(Context context) {
        preferences = context.getSharedPreferences(
                "NPSNSPref",
                Context.MODE_PRIVATE);
        NXLog.debug("Load preference : \n" + preferences);

        // Replaces all three fields from storage; a missing key is parsed from "{}" and gives an
        // empty object.
        load();

        // When the stored session has no service ID, the manager's serviceId field is copied into
        // it and saved.
        if(NXStringUtil.isNull(session.getServiceId())){
            NXLog.debug("Set service id : " + serviceId);
            setServiceId(serviceId);
            session.setServiceId(serviceId);
            save();
        }
    }

    /**
     * Set service id to session
     * @param id
     */
    public void setServiceId(String id){
        serviceId = id;
        session.setServiceId(id);
        save();
    }

    public NXToySession getSession(){ return session; }

    public void setSession(NXToySession _session) {
        // Temporary login info moves from the current session to the new one, so it survives the
        // replacement; this needs a current session.
        _session.setTempUserLoginInfo(session.getTempUserLoginInfo());
        session = _session;
        save();
    }

    /**
     * Remove data in session
     */
    public void remove() {
        synchronized (NXToySessionManager.class) {
            NXLog.debug("Remove session.");
            // The fresh session keeps the service ID, while SNS flags, user info and the backup
            // are all reset before saving.
            session = new NXToySession();
            session.setServiceId(serviceId);
            snsStatus.clear();
            snsUserInfo = new NXToyUserInfo();
            removeLastSession();
            save();
        }
    }

    /**
     * Save all data in session
     */
    public void save() {
        synchronized (NXToySessionManager.class) {
            NXLog.debug("Save session.");
            // Each key uses its own editor and commit, so the three values are written one after
            // another rather than as one change.
            getEditor().putString("toy", NXJsonUtil.toJsonString(session)).commit();
            getEditor().putString("snsStatus", NXJsonUtil.toJsonString(snsStatus)).commit();
            getEditor().putString("snsUserinfo", NXJsonUtil.toJsonString(snsUserInfo)).commit();
        }
    }

    /**
     * Load all data in session
     */
    public void load() {
        synchronized (NXToySessionManager.class) {
            NXLog.debug("Load session.");
            session = NXJsonUtil.fromObject(preferences.getString("toy", "{}"), NXToySession.class);
            snsStatus = NXJsonUtil.fromObject(preferences.getString("snsStatus", "{}"), HashMap.class);
            snsUserInfo = NXJsonUtil.fromObject(preferences.getString("snsUserinfo","{}"), NXToyUserInfo.class);
        }
    }

    /**
     * Set sns account status
     * @param snsId
     * @param enable
     */
    public void setSnsEnable(int snsId, boolean enable){
        snsStatus.put(String.valueOf(snsId), enable);
        save();
    }

    /**
     * Get sns account status
     * @param snsID
     * @return
     */
    public boolean getSnsEnable(int snsID){
        Boolean status = snsStatus.get(String.valueOf(snsID));
        // Keys are the decimal snsId (3 becomes "3"); a missing key counts as false.
        if(status == null){ status = false; }
        return status;
    }

    /**
     * Set sns user info data
     * @param snsUserinfo
     */
    public void setSnsUserinfo(NXToyUserInfo snsUserinfo) {
        this.snsUserInfo = snsUserinfo;
        save();
    }

    /**
     * Get sns user info data
     * @return
     */
    public NXToyUserInfo getSnsUserinfo(){
        return snsUserInfo;
    }

    /**
     * Set all sns account status to false
     */
    public void snsAllDisable(){
        // Clearing the map makes getSnsEnable return false for every ID.
        snsStatus.clear();
        save();
    }

    public void backupToLastSession(){
        // A copy is taken, so later changes to the session do not change the backup.
        lastSession = session.copy();
    }

    public void restoreLastSession(){
        // Restore copies the backup and then replaces it with an empty session, so a second
        // restore gives an empty session; nothing is saved here.
        session = lastSession.copy();
        removeLastSession();
    }

    public void removeLastSession(){
        lastSession = new NXToySession();
    }
}
