/*
 * Payload wrapping a single NXToyGooglePlayerStats object, null until assigned, with owner
 * pointing back to the result that created this set.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyGooglePlayerStats;

public class NXToyGooglePlayerStatsResult$ResultSet extends NXClassInfo {
	public NXToyGooglePlayerStats googlePlayerStats;
	// result object that owns this set
	final NXToyGooglePlayerStatsResult owner;

	public NXToyGooglePlayerStatsResult$ResultSet(NXToyGooglePlayerStatsResult owner) {
		this.owner = owner;
	}
}
