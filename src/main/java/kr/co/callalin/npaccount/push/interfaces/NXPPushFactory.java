/*
 * Abstract factory for one push version: each create method returns one of its three parts, so the
 * service, setting and menu taken from one factory belong together.
 */
package kr.co.callalin.npaccount.push.interfaces;

/**
 * Makes the parts of one push version: its service (registration and message events), its
 * setting (the policies on the server) and its menu (the settings screen).
 */
public interface NXPPushFactory {

    NXPPushService createService();

    NXPPushSetting createSetting();

    NXPPushMenu createMenu();
}
