/*
 * Keeps only the message; the instance, the activity and the listener are all looked up from
 * NPAForUnreal each time run is called.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Hands a message to the engine. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class SendMessageToUnrealTask implements Runnable {
    final String message;

    public SendMessageToUnrealTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().sendMessageToUnreal(NPAForUnreal.getActivity(), message, NPAForUnreal.getListener());
    }
}
