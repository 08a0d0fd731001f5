/*
 * Paged friends callback: while hasNext is true, the caller can ask again for the page that
 * follows.
 */
package kr.co.callalin.android.sns;

import java.util.List;

/**
 * What a login plugin answers to a friends request: a result code (0 for success), a message,
 * whether another page follows, and the friends of this page.
 */
public interface NPAuthFriendsListener {

	void onResult(int resultCode, String resultMessage, boolean hasNext, List<NPAuthUser> users);
}
