/*
 * Holds one policy from getPolicy. isTermsAgree is an int flag, 0 or 1, and terms holds the
 * session's NXToyTerm objects.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

/**
 * One policy of the policy request (getPolicy): its code (2502 to 2505), its terms and whether the
 * user agreed to them (0 not agreed, 1 agreed).
 */
public class NXToyPolicy extends NXClassInfo {
    public int code;
    public List<NXToyTerm> terms;
    public int isTermsAgree;
}
