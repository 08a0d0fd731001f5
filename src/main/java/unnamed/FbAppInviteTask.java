/*
 * Runnable that carries an app link URL and a preview image URL to NPAForUnreal's fbAppInvite.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows Facebook's app invite. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class FbAppInviteTask implements Runnable {
    /**
     * Both URLs go to fbAppInvite as given; nothing here checks them.
     */
    final String appLinkUrl;
    final String previewImageUrl;

    public FbAppInviteTask(String appLinkUrl, String previewImageUrl) {
        this.appLinkUrl = appLinkUrl;
        this.previewImageUrl = previewImageUrl;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbAppInvite(NPAForUnreal.getActivity(), appLinkUrl, previewImageUrl, NPAForUnreal.getListener());
    }
}
