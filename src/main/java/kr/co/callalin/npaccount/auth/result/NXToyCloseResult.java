/*
 * Carries the name of the SDK screen that closed; NPCloseListener.onClose receives it.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * A screen of the SDK was closed: which one (its name, e.g. "notice").
 */
public class NXToyCloseResult extends NXToyResult {

    public String screenName;
}
