/*
 * Keeps one process-wide NXNetSession and stores it as JSON under the key nxNet in the private
 * NXNetPref preferences file. The constructor loads the stored session at once. setSession and
 * remove replace the session in memory and then save, and save writes whatever session is held.
 * getSession builds an empty session when none is held but does not save it.
 */
package kr.co.callalin.android.sns.nxnet.session;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.callalin.mdev.util.NXJsonUtil;

public class NXNetSessionManager 
{
    protected Context applicationContext;
    private NXNetSession session;
    private SharedPreferences preferences;
    
    private static NXNetSessionManager instance = null;
    
    public static NXNetSessionManager getInstance(Context applicationContext)
    {    
        // Only the first call's Context is kept; once an instance exists, later arguments are
        // ignored.
        if(instance == null){
            // new instance
            synchronized (NXNetSessionManager.class){
                instance = new NXNetSessionManager(applicationContext);
            }
        }
        
        return instance;
    }
    
    private NXNetSessionManager(Context applicationContext)
    {
        this.applicationContext = applicationContext;
        load();
    }
    
    protected SharedPreferences.Editor getEditor()
    {
        return getPref().edit();
    }
	
    protected SharedPreferences getPref()
    {
		// Fetched lazily and cached; the first call comes from load inside the constructor.
		if(preferences == null){
			synchronized (NXNetSessionManager.class){
				preferences = applicationContext.getSharedPreferences("NXNetPref", Context.MODE_PRIVATE);
			} 
        }

        return preferences;
	}
    
    public NXNetSession getSession()
    {
    	// The new empty session is not saved until save or setSession runs.
    	if(session == null)
    	{
    		session = new NXNetSession();
    	}
    	
    	return session;
    }
    
    public void load()
    {
        synchronized (NXNetSessionManager.class){
            // Reads "{}" when nothing is stored yet, so a first launch parses an empty object
            // instead of a null string.
            String json = getPref().getString("nxNet", "{}");
            session = NXJsonUtil.fromObject(json, NXNetSession.class);
        }
    }
    
    public void remove()
    {
        synchronized (NXNetSessionManager.class){
			// Saving a fresh session overwrites the stored JSON rather than deleting the key.
			session = new NXNetSession();
			save();
        }
    }
    
    public void save()
    {
        synchronized (NXNetSessionManager.class){
            // commit writes synchronously on the calling thread while the class lock is held.
            getEditor().putString("nxNet", NXJsonUtil.toJsonString(session)).commit();
        }
    }
    
    public void setSession(NXNetSession session)
    {
    	// Saves at once so the stored copy matches the session just set.
    	this.session = session;
    	save();
    }
}
