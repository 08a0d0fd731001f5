/*
 * Interface that opens a push version's settings screen for the given setting and options, and
 * reports the outcome to the listener.
 */
package kr.co.callalin.npaccount.push.interfaces;

import android.app.Activity;

import kr.co.callalin.npaccount.push.NXPPushMenuOption;
import kr.co.callalin.toy.listener.NPListener;

/**
 * A push version's settings screen.
 */
public interface NXPPushMenu {

    void showMenu(Activity activity, NXPPushSetting setting, NXPPushMenuOption option, NPListener listener);
}
