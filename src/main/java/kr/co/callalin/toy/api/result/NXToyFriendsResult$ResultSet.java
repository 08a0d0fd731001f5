/*
 * Payload of a friends response: separate invites and friends lists of NXToyUserInfo, null until
 * assigned, and an int hasNext that starts at zero.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

public class NXToyFriendsResult$ResultSet extends NXClassInfo {
	public int hasNext;
	public List<NXToyUserInfo> invites;
	public List<NXToyUserInfo> friends;
	// result object that owns this set
	final NXToyFriendsResult owner;

	public NXToyFriendsResult$ResultSet(NXToyFriendsResult owner) {
		this.owner = owner;
	}
}
