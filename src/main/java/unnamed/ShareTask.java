/*
 * Keeps the app link, preview image URL and prefix message from construction, then passes them in
 * that order to share, with the activity and listener that NPAForUnreal holds when run is called.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the share dialog. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShareTask implements Runnable {
    final String appLinkUrl;
    final String previewImageUrl;
    final String prefixMessage;

    public ShareTask(String appLinkUrl, String previewImageUrl, String prefixMessage) {
        this.appLinkUrl = appLinkUrl;
        this.previewImageUrl = previewImageUrl;
        this.prefixMessage = prefixMessage;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().share(NPAForUnreal.getActivity(), appLinkUrl, previewImageUrl, prefixMessage, NPAForUnreal.getListener());
    }
}
