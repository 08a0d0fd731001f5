/*
 * Reads the app's manifest meta-data for identifiers. A ServiceKey value is split on dots into at
 * least three parts, and parts 0, 1 and 2 are returned by getServiceID, getCliendID and getGameID.
 * A missing or malformed key raises IllegalArgumentException, while the guest-connect flag falls
 * back to false on any failure.
 */
package com.callalin.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class NXToyApplicationInfoUtil {
    private static final int SERVICE_ID_INDEX = 0;
    private static final int CLIENT_ID_INDEX = 1;
    private static final int GAME_ID_INDEX = 2;

    public NXToyApplicationInfoUtil() {
    }


    public String getServiceID(Context context) {
        // Falls back to the NPAServiceID meta-data when no ServiceKey is set.
        String serviceKey = null;
        String npaServiceID = null;
        ApplicationInfo appInfo = this.getApplicationInfo2(context);
        serviceKey = appInfo.metaData.getString("com.callalin.platform.ServiceKey");
        npaServiceID = appInfo.metaData.getString("NPAServiceID");
        // Goes on if either value is present; ServiceKey wins when both are set, so
        // "2003.NDg1MaY5dDUz.toy" yields "2003", and "NPA_1003" becomes "1003" only when
        // ServiceKey is missing.
        if (!(NXStringUtil.isNull(serviceKey)) || !(NXStringUtil.isNull(npaServiceID))) {
            return NXStringUtil.isNull(serviceKey) ? npaServiceID.replace("NPA_", "") : this.getServiceKeyPart(serviceKey, 0);
        } else {
            throw new IllegalArgumentException("Check the \'com.callalin.platform.ServiceKey\' or \'NPAServiceID\' meta-data in AndroidManifest.xml. com.callalin.platform.ServiceKey format ex) 2003.NDg1MaY5dDUz.toy , NPAServiceID format ex) NPA_1003");
        }
    }


    public String getCliendID(Context context) {
        String serviceKey = this.getApplicationInfo2(context).metaData.getString("com.callalin.platform.ServiceKey");
        // Returns null rather than throwing when ServiceKey is absent; a key that is present but
        // malformed still throws in getServiceKeyPart.
        return NXStringUtil.isNull(serviceKey) ? null : this.getServiceKeyPart(serviceKey, 1);
    }

    public String getGameID(Context context) {
        String serviceKey = this.getApplicationInfo2(context).metaData.getString("com.callalin.platform.ServiceKey");
        // Same null-or-part rule as getCliendID, taking part 2.
        return NXStringUtil.isNull(serviceKey) ? null : this.getServiceKeyPart(serviceKey, 2);
    }

    private ApplicationInfo getApplicationInfo2(Context context) {
        try {
            // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            return appInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // Reached only after a lookup exception was caught and printed; the caller gets an
        // IllegalArgumentException instead.
        throw new IllegalArgumentException("Check the \'com.callalin.platform.ServiceKey\' meta-data in AndroidManifest.xml. format ex) 2003.NDg1MaY5dDUz.toy");
    }

    private String getServiceKeyPart(String serviceKey, int index) {
        // The dot is escaped because split takes a regex; "2003.NDg1MaY5dDUz.toy" gives three
        // parts, and trailing empty parts are dropped, so "2003.abc." has only two.
        String[] serviceKeyArray = serviceKey.split("\\.");
        // Requires three parts whatever the index, so "2003.abc" fails even for index 0.
        if (serviceKeyArray.length < 3) {
            throw new IllegalArgumentException("Check the \'com.callalin.platform.ServiceKey\' meta-data in AndroidManifest.xml. format ex) 2003.NDg1MaY5dDUz.toy");
        } else if (NXStringUtil.isNull(serviceKeyArray[index])) {
            throw new IllegalArgumentException("Check the \'com.callalin.platform.ServiceKey\' meta-data in AndroidManifest.xml. format ex) 2003.NDg1MaY5dDUz.toy");
        } else {
            return serviceKeyArray[index];
        }
    }

    /**
     * Returns true only when snsConnectWithGuest is exactly "enable"; every exception, including a
     * missing meta-data bundle, is swallowed and gives false.
     */
    public boolean canSnsConnectWithGuest(Context context) {
        boolean bResult = false;
        String snsConnectWithGuest = null;

        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            snsConnectWithGuest = bundle.getString("snsConnectWithGuest");

            // Concatenating with "" turns a missing value into "null", so the comparison never
            // sees null.
            if ("enable".equals("" + snsConnectWithGuest))
                bResult = true;

        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
        }

        return bResult;
    }
}
