/*
 * Holds the service settings and is the base of NXToyService. useMemberships is a list of Integer;
 * every other field is a string or an int with no default, so a missing value reads null or 0.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

import java.util.List;

/**
 * The service's settings, as getSvcInfo and enterToy give them; the SDK keeps them in its
 * preferences (NXToyCommonPreferenceController).
 */
public class NXToyServiceInfo extends NXClassInfo {
    public String title;
    public String clientId;
    public String loginUIType;
    public int nxkATL;
    public List<Integer> useMemberships;
    public String customerService;
    public int useGcid;
    public int termsApiVer;
    public int policyApiVer;
}
