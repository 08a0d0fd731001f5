/*
 * Either runs a ContinueConfirmDialog for the step or calls the callback straight away.
 */
package com.callalin.platform.store.billing;

import unnamed.ContinueConfirmDialog;
import unnamed.ErrorCallback;

/**
 * A stop before a step of a transaction: a step that ends a run asks whether to continue (a
 * dialog, in the store's debug mode); any other goes on at once. The steps run on the main thread.
 */
public class BreakPoint {

    public static void checkContinue(String stepName, boolean check, ErrorCallback callback) {
        if (check) {
            new ContinueConfirmDialog(stepName, callback).run();
        } else {
            // A null error here means the step may go on.
            callback.onError(null);
        }
    }
}
