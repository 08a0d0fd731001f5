/*
 * INSTANCE is built once, when this class is initialized, with a null VerifyInfoListener; every
 * call returns that same object.
 */
package unnamed;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;

/**
 * Holds the one NXPSecondPasswordManager, made when it is first asked for.
 */
public class SecondPasswordManagerHolder {
    private static final NXPSecondPasswordManager INSTANCE = new NXPSecondPasswordManager((VerifyInfoListener) null);

    public static NXPSecondPasswordManager getInstance() {
        return INSTANCE;
    }
}
