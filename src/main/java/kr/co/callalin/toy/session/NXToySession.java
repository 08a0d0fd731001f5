/*
 * Holds the state of one login session as mutable fields that are filled through setters and read
 * back through getters, and copy builds a second session from the same values. Some string getters
 * turn null into an empty string while others return null unchanged. Login info is kept both as
 * one map and per npsn in a map created on first use.
 */
package kr.co.callalin.toy.session;

import java.util.HashMap;
import java.util.Map;

public class NXToySession {
	private long npsn;
	private String npToken;
	private String serviceId;
	private String umKey;
	private String accountId;
	private String externalAuthId;
	private String externalAuthToken;
	private Map<String, Object> tempUserLoginInfo;
	/**
	 * Stays null until the first setTempUserLoginInfoForNpsn call creates it.
	 */
	private Map<Long, Map<String, Object>> tempUserLoginInfoByNpsn;
	private String npaCode;
	private String gcId;
	private String gpgId;
	private String agcId;
	/**
	 * Starts at -1 and keeps that value until setType is called.
	 */
	private int type = -1;

	/**
	 * Copies every field. The per-npsn login-info map is copied, so a later store into one
	 * session's map does not show in the other.
	 */
	public NXToySession copy() {
		NXToySession session = new NXToySession();
		session.npsn = this.npsn;
		session.npToken = this.npToken;
		session.serviceId = this.serviceId;
		session.umKey = this.umKey;
		session.accountId = this.accountId;
		session.type = this.type;
		session.externalAuthId = this.externalAuthId;
		session.externalAuthToken = this.externalAuthToken;
		session.gcId = this.gcId;
		session.gpgId = this.gpgId;
		session.agcId = this.agcId;
		session.npaCode = this.npaCode;
		// Only the reference is copied, so both sessions share this one login-info map.
		session.tempUserLoginInfo = this.tempUserLoginInfo;
		// The outer map is new, but the inner maps it holds are the same objects in both sessions,
		// so editing an inner map's contents shows in both.
		session.tempUserLoginInfoByNpsn = this.tempUserLoginInfoByNpsn == null ? null
				: new HashMap<Long, Map<String, Object>>(this.tempUserLoginInfoByNpsn);
		return session;
	}

	public String getAccountId() {
		return this.accountId;
	}

	public String getAgcId() {
		return this.agcId;
	}

	public String getExternalAuthId() {
		// A null value comes back as an empty string here, while getters such as getAccountId and
		// getGcId return null as is.
		return this.externalAuthId == null ? "" : this.externalAuthId;
	}

	public String getExternalAuthToken() {
		return this.externalAuthToken == null ? "" : this.externalAuthToken;
	}

	public String getGcId() {
		return this.gcId;
	}

	public String getGpgId() {
		return this.gpgId;
	}

	public String getNpaCode() {
		return this.npaCode == null ? "" : this.npaCode;
	}

	public long getNpsn() {
		return this.npsn;
	}

	public String getNptoken() {
		return this.npToken;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	public Map<String, Object> getTempUserLoginInfo() {
		return this.tempUserLoginInfo;
	}

	public Map<String, Object> getTempUserLoginInfoForNpsn(long npsn) {
		// Returns null both when no per-npsn map exists yet and when the npsn has no entry; the
		// long is autoboxed to Long for the lookup.
		return this.tempUserLoginInfoByNpsn == null ? null
				: this.tempUserLoginInfoByNpsn.get(npsn);
	}

	public int getType() {
		return this.type;
	}

	public boolean isGlobal() {
		// Parses serviceId as a decimal number, so "1000" gives true and "999" false; a null or
		// non-numeric serviceId throws NumberFormatException.
		return Integer.parseInt(this.serviceId) >= 1000;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAgcId(String agcId) {
		this.agcId = agcId;
	}

	public void setExternalAuthId(String externalAuthId) {
		this.externalAuthId = externalAuthId;
	}

	public void setExternalAuthToken(String externalAuthToken) {
		this.externalAuthToken = externalAuthToken;
	}

	public void setGcId(String gcId) {
		this.gcId = gcId;
	}

	public void setGpgId(String gpgId) {
		this.gpgId = gpgId;
	}

	public void setNPToken(String npToken) {
		this.npToken = npToken;
	}

	public void setNpaCode(String npaCode) {
		this.npaCode = npaCode;
	}

	public void setNpsn(long npsn) {
		this.npsn = npsn;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setTempUserLoginInfo(Map<String, Object> tempUserLoginInfo) {
		this.tempUserLoginInfo = tempUserLoginInfo;
	}

	public void setTempUserLoginInfoForNpsn(long npsn,
			Map<String, Object> userLoginInfo) {
		if (this.tempUserLoginInfoByNpsn == null) {
			this.tempUserLoginInfoByNpsn = new HashMap<Long, Map<String, Object>>();
		}
		// Storing under an npsn that already has an entry replaces the earlier map.
		this.tempUserLoginInfoByNpsn.put(npsn, userLoginInfo);
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUMKey(String umKey) {
		this.umKey = umKey;
	}
}
