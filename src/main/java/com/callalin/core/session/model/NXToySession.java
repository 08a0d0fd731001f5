/*
 * Holds the state of one signed-in session as a mutable bean: account numbers and tokens, external
 * auth values, profile strings, temporary login info maps and the accepted terms list. Callers
 * fill it through setters and read it back through getters, and several getters turn a null field
 * into an empty string. copy() produces a new instance that gets its own outer per-npsn map but
 * shares every other referenced object with the original.
 */
package com.callalin.core.session.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Session 정보들을 관리하는 클래스.
 */
public class NXToySession {
    private long npsn;
    private String nptoken;
    private String serviceId;
    private String umKey;
    private String accountId;
    /**
     * -1 marks a session whose type has not been set yet; setType stores any int without checking
     * its range.
     */
    private int type = -1;
    private String externalAuthId;
    private String externalAuthToken;
    private String gcId;
    private String gpgId;
    private String agcId;
    private String name;
    private String emailId;

    public NXToySession() {
    }

    public long getNpsn(){
        return npsn;
    }

    public String getNptoken(){
        return nptoken;
    }

    public String getServiceId(){
        return serviceId;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getType(){
        return type;
    }

    public void setNPToken(String nptoken){
        this.nptoken = nptoken;
    }

    public void setNpsn(long npsn) {
        this.npsn = npsn;
    }

    public void setUMKey(String umKey) {
        this.umKey = umKey;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setServiceId(String serviceId){
        this.serviceId = serviceId;
    }

    /**
     * Always returns true, whatever the fields hold, so every instance reports itself as global.
     */
    public boolean isGlobal(){
        return true;
    }

    public void setExternalAuthId(String externalAuthId) {
        this.externalAuthId = externalAuthId;
    }

    public String getExternalAuthId() {
        // A null id is reported as an empty string, so after setExternalAuthId(null) callers still
        // get a non-null value to append or compare.
        return externalAuthId == null ? "" : externalAuthId;
    }

    public void setExternalAuthToken(String externalAuthToken){
        this.externalAuthToken = externalAuthToken;
    }

    public String getExternalAuthToken(){
        // Same null-to-empty rule as getExternalAuthId.
        return externalAuthToken == null ? "" : externalAuthToken;
    }

    public NXToySession copy() {
        // Strings and numbers are copied as values, but tempUserLoginInfo, loginTermsList and the
        // inner maps of tempUserLoginInfoForNpsn are shared references, so editing their contents
        // through either session is visible in the other.
        NXToySession copyInstance = new NXToySession();
        copyInstance.npsn = this.npsn;
        copyInstance.nptoken = this.nptoken;
        copyInstance.serviceId = this.serviceId;
        copyInstance.umKey = this.umKey;
        copyInstance.accountId = this.accountId;
        copyInstance.type = this.type;
        copyInstance.externalAuthId = this.externalAuthId;
        copyInstance.externalAuthToken = this.externalAuthToken;
        copyInstance.gcId = this.gcId;
        copyInstance.gpgId = this.gpgId;
        copyInstance.agcId = this.agcId;
        copyInstance.name = this.name;
        copyInstance.emailId = this.emailId;
        copyInstance.npaCode = this.npaCode;
        copyInstance.tempUserLoginInfo = this.tempUserLoginInfo;
        // Only the outer map is duplicated: putting or replacing an npsn entry on the copy leaves
        // this session untouched, and a null map stays null.
        copyInstance.tempUserLoginInfoForNpsn = this.tempUserLoginInfoForNpsn == null ? null : new HashMap<>(this.tempUserLoginInfoForNpsn);
        copyInstance.loginTermsList = this.loginTermsList;
        return copyInstance;
    }

    /**
     * Stored and returned as the same reference the caller passed in.
     */
    private Map<String, Object> tempUserLoginInfo;
    /**
     * Login info keyed by npsn; null until the first setTempUserLoginInfoForNpsn call creates it.
     */
    private Map<Long, Map<String, Object>> tempUserLoginInfoForNpsn;

    public void setTempUserLoginInfo(final Map<String, Object> tempUserLoginInfo) {
        this.tempUserLoginInfo = tempUserLoginInfo;
    }

    public Map<String, Object> getTempUserLoginInfo() {
        return tempUserLoginInfo;
    }

    public void setTempUserLoginInfoForNpsn(final long npsn, final Map<String, Object> tempUserLoginInfo) {
        // Creates the map lazily on first use; a second call with the same npsn replaces the
        // earlier map, and a null value is stored as an entry.
        if (tempUserLoginInfoForNpsn == null) {
            tempUserLoginInfoForNpsn = new HashMap<>();
        }
        tempUserLoginInfoForNpsn.put(npsn, tempUserLoginInfo);
    }

    public Map<String, Object> getTempUserLoginInfoForNpsn(final long npsn) {
        // Returns null both when no map exists yet and when the npsn has no entry or was stored
        // with a null value.
        return tempUserLoginInfoForNpsn == null ? null : tempUserLoginInfoForNpsn.get(npsn);
    }

    private String npaCode;

    public String getNpaCode() {
        // Null-to-empty like the external auth getters.
        return npaCode == null ? "" : npaCode;
    }

    public void setNpaCode(String npaCode) {
        this.npaCode = npaCode;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getGcId(){
        return gcId;
    }

    public void setGpgId(String gpgId) {
        this.gpgId = gpgId;
    }

    public String getGpgId(){
        return gpgId;
    }

    public void setAgcId(String agcId) {
        this.agcId = agcId;
    }

    public String getAgcId() {
        return agcId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getName() {
        return name;
    }

    /**
     * 계정 이용약관에 대한 내역 보관
     */
    private List<NXToyTerm> loginTermsList;

    public void setLoginTermsList(List<NXToyTerm> termsList){
        // Keeps the caller's list reference without copying it, so later edits to that list show
        // up here and in any copy().
        loginTermsList = termsList;
    }

    public List<NXToyTerm> getLoginTermsList(){
        return loginTermsList;
    }
}
