/*
 * Payload of an achievements response: the acheivements list stays null until assigned, and owner
 * links back to the result object that created the set.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyAchievment;

public class NXToyAchievementsResult$ResultSet extends NXClassInfo {
	public List<NXToyAchievment> acheivements;
	// result object that owns this set
	final NXToyAchievementsResult owner;

	public NXToyAchievementsResult$ResultSet(NXToyAchievementsResult owner) {
		this.owner = owner;
	}
}
