// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the game request dialog, in
// which the stand-in's user sends the request to all of the friends.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.StandInFacebook;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {

    public static class Result {
        private final List<String> recipients;

        Result(List<String> recipients) {
            this.recipients = recipients;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }

    public GameRequestDialog(Activity activity) {
    }

    @Override
    protected Result complete(GameRequestContent content) {
        // The request always goes to every friend with no picker, where the real dialog sends only
        // to those the user chooses.
        return new Result(StandInFacebook.friendIds());
    }
}
