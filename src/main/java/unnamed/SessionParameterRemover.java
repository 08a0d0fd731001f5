/*
 * Runnable that removes one session callback parameter, by key, from an Adjust ActivityHandler
 * when it runs.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class SessionParameterRemover implements Runnable{
    /**
     * Adjust session callback parameter 제거용
     */
    final ActivityHandler handler;
    final String key;

    public SessionParameterRemover(ActivityHandler handler, String key){
        this.handler = handler;
        this.key = key;
    }

    @Override
    public void run() {
        handler.removeSessionCallbackParameterI(key);
    }

}
