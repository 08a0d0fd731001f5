/*
 * Parcelable creator that rebuilds an NXPPushMenuOption from a Parcel through its two-argument
 * constructor, with null as the second argument, and allocates typed arrays for unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.callalin.npaccount.push.NXPPushMenuOption;

public final class PushMenuOptionCreator implements Parcelable.Creator<NXPPushMenuOption> {
	
	@Override
	public NXPPushMenuOption createFromParcel(Parcel source) {
		return createOption(source);
	}
	
	public NXPPushMenuOption createOption(Parcel in) {
		return new NXPPushMenuOption(in, null);
	}
	
	@Override
	public NXPPushMenuOption[] newArray(int size) {
		return createOptionArray(size);
	}
	
	public NXPPushMenuOption[] createOptionArray(int size) {
		// The array elements start as null and are filled in by the caller.
		return new NXPPushMenuOption[size];
	}
	
	
}
