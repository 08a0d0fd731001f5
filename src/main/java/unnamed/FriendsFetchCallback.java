/*
 * Paging callback that reuses itself for every page: each answer is appended to the shared friends
 * list and, while another page follows, the plugin is asked again with this same callback.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NPAuthFriendsListener;
import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.NPAuthUser;

/**
 * Collects every page of a plugin's friends (NPAuthPlugin.getFriendsAll): each page is added to
 * friends and the next one asked for while the plugin says one follows; the whole list then goes
 * to the listener. An error ends the collection with what the plugin answered.
 */
public class FriendsFetchCallback implements NPAuthFriendsListener {
    final NPAuthPlugin plugin;
    final NPAuthFriendsListener listener;
    /**
     * Raw list owned by the caller; it grows with each page and is what the final listener
     * receives.
     */
    final ArrayList friends;
    final Context context;

    public FriendsFetchCallback(NPAuthPlugin plugin, NPAuthFriendsListener listener, ArrayList friends, Context context) {
        this.plugin = plugin;
        this.listener = listener;
        this.friends = friends;
        this.context = context;
    }

    @Override
    public void onResult(int resultCode, String resultMessage, boolean hasNext, List<NPAuthUser> users) {
        // Any nonzero code stops paging and hands over the friends gathered so far, with hasNext
        // reported as false.
        if (resultCode != 0) {
            listener.onResult(resultCode, resultMessage, false, friends);
            return;
        }
        // A null page adds nothing, but paging still goes on if hasNext is set.
        if (users != null) {
            friends.addAll(users);
        }
        if (hasNext) {
            // Each follow-up request passes true and the context given at construction.
            plugin.getFriends(context, true, this);
        } else {
            listener.onResult(resultCode, resultMessage, false, friends);
        }
    }
}
