/*
 * Starts a GcmRegisterTask with the owner's context and listener; GcmRegistrationRunnable posts
 * this runnable to the UI thread, where AsyncTask.execute is called.
 */
package unnamed;

import android.util.Log;

class BackgroundRegisterRunnable implements Runnable {

    final GcmRegistrationRunnable owner;

    BackgroundRegisterRunnable(GcmRegistrationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.i("NPGCM", "registerInBackground");

        (new GcmRegisterTask(owner.context, owner.listener))
            .execute(new Void[]{null, null, null});
    }
}
