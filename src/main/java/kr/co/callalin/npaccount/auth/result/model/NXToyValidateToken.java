package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * The state of the session's token, as enterToy reports it.
 */
public class NXToyValidateToken extends NXClassInfo {
}
