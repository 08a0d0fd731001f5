// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the app invite dialog, in which
// the stand-in's user sends the invitation.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> {

    public static class Result {
        private final Bundle data;

        Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }

    public AppInviteDialog(Activity activity) {
    }

    @Override
    protected Result complete(AppInviteContent content) {
        Bundle data = new Bundle();
        // The invitation is always reported as sent with the gesture post, where the real dialog
        // can also be cancelled.
        data.putBoolean("didComplete", true);
        data.putString("completionGesture", "post");
        return new Result(data);
    }
}
