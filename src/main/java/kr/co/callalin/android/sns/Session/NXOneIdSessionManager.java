/*
 * Keeps one process-wide login session in memory and mirrors it as a JSON string in private shared
 * preferences under the key "nxOneId". The constructor loads the stored session at once, and
 * setSession and remove write back immediately, so storage follows each change made through the
 * manager. Request classes reach it through getInstance and call save after changing tokens on the
 * session object they hold.
 */
package kr.co.callalin.android.sns.Session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import kr.co.callalin.mdev.util.NXJsonUtil;

public class NXOneIdSessionManager
{
	private static NXOneIdSessionManager instance = null;
	
	protected Context applicationContext;

	private NXOneIdSession session;
	
	private SharedPreferences prefs;

	/**
	 * The instance is only created while null, so the context from the first call is kept and
	 * later contexts are ignored.
	 */
	public static NXOneIdSessionManager getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (NXOneIdSessionManager.class)
			{
				instance = new NXOneIdSessionManager(context);
			}
		}
		return instance;
	}

	@SuppressLint("CommitPrefEdits")
	protected Editor getEditor()
	{
		return getPref().edit();
	}

	protected SharedPreferences getPref()
	{
		if (prefs == null)
		{
			synchronized (NXOneIdSessionManager.class)
			{

				prefs = applicationContext.getSharedPreferences("NXOneIdPref", Context.MODE_PRIVATE);
			}
		}
		return prefs;
	}

	private NXOneIdSessionManager(Context context) {
		this.applicationContext = context;
		
		load();
	}
	
	public NXOneIdSession getSession() {
		if (session == null) {
			session = new NXOneIdSession();
		}
		
		return session;
	}

	public void load() {
		synchronized (NXOneIdSessionManager.class)
		{
			// A missing key falls back to an empty JSON object, so the parser always receives an
			// object string, even on first run.
			String sessionString = getPref().getString("nxOneId", "{}");
			session = (NXOneIdSession)NXJsonUtil.fromObject(sessionString, NXOneIdSession.class);
		}
	}
	
	public void remove() {
		synchronized (NXOneIdSessionManager.class)
		{
			// Replaces the session with a blank one and persists it, so a later load also yields a
			// blank session.
			session = new NXOneIdSession();
			save();
		}
	}
	
	public void save() {
		synchronized (NXOneIdSessionManager.class)
		{
			// commit writes synchronously, under the same key that load reads.
			getEditor().putString("nxOneId", NXJsonUtil.toJsonString(session)).commit();
		}
	}
	
	public void setSession(final NXOneIdSession session) {
		this.session = session;
		
		save();
	}
}
