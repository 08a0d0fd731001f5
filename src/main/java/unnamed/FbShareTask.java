/*
 * Runnable that carries the four share strings to NPAForUnreal's fbShare.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows Facebook's share dialog. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class FbShareTask implements Runnable {
    /**
     * The strings reach fbShare in constructor order: title, description, content URL, image URL;
     * swapping arguments at the call site would mix them up.
     */
    final String contentTitle;
    final String contentDescription;
    final String contentUrl;
    final String imageUrl;

    public FbShareTask(String contentTitle, String contentDescription, String contentUrl, String imageUrl) {
        this.contentTitle = contentTitle;
        this.contentDescription = contentDescription;
        this.contentUrl = contentUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbShare(NPAForUnreal.getActivity(), contentTitle, contentDescription, contentUrl, imageUrl, NPAForUnreal.getListener());
    }
}
