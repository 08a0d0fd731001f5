/*
 * Keeps the article id from construction and passes it to showTermsList, with the activity and
 * listener read from NPAForUnreal at run time.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Shows the list of terms. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class ShowTermsListTask implements Runnable {
    final String articleId;

    public ShowTermsListTask(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().showTermsList(NPAForUnreal.getActivity(), articleId, NPAForUnreal.getListener());
    }
}
