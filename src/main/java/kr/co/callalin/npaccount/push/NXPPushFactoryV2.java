/*
 * Factory for the version-2 push objects. Each create call returns a new instance, so a caller
 * that wants one shared service, setting or menu must keep the one it gets.
 */
package kr.co.callalin.npaccount.push;

import kr.co.callalin.npaccount.push.interfaces.NXPPushFactory;
import kr.co.callalin.npaccount.push.interfaces.NXPPushMenu;
import kr.co.callalin.npaccount.push.interfaces.NXPPushService;
import kr.co.callalin.npaccount.push.interfaces.NXPPushSetting;

/**
 * Push version 2: the push server's token, policy, ack and click paths and its settings screens.
 */
public class NXPPushFactoryV2 implements NXPPushFactory {

    @Override
    public NXPPushService createService() {
        return new NXPPushServiceImplV2();
    }

    @Override
    public NXPPushSetting createSetting() {
        return new NXPPushSettingImplV2();
    }

    @Override
    public NXPPushMenu createMenu() {
        return new NXPPushMenuImplV2();
    }
}
