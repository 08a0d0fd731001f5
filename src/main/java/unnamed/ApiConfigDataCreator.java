/*
 * Parcelable creator for ApiConfigData: createFromParcel builds one through the
 * ApiConfigData(Parcel) constructor, and newArray returns a typed ApiConfigData array of the
 * requested size with null entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.onestore.ipc.common.ApiConfigData;

public final class ApiConfigDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readConfigData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return allocConfigArray(size);
    }

    public ApiConfigData readConfigData(Parcel parcel) {
        return new ApiConfigData(parcel);
    }

    public ApiConfigData[] allocConfigArray(int size) {
        return new ApiConfigData[size];
    }
}
