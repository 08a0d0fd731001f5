// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the share dialog, which posts
// the content to the stand-in user's timeline.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.StandInFacebook;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {

    /**
     * The activity is ignored, no screen is shown, and the post is made at once.
     */
    public ShareDialog(Activity activity) {
    }

    @Override
    protected Sharer.Result complete(ShareContent content) {
        JSONObject post = new JSONObject();
        try {
            if (content instanceof ShareLinkContent) {
                ShareLinkContent link = (ShareLinkContent) content;
                post.put("name", link.getContentTitle()).put("description", link.getContentDescription())
                        .put("link", String.valueOf(link.getContentUrl())).put("picture", String.valueOf(link.getImageUrl()));
            } else {
                post.put("photos", ((SharePhotoContent) content).getPhotos().size());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new Sharer.Result(StandInFacebook.post(post));
    }
}
