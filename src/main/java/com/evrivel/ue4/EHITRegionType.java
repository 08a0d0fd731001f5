/*
 * Maps the region index returned by native code to one of three region constants, using the index
 * as an ordinal.
 */
package com.evrivel.ue4;

public enum EHITRegionType
{
    Korea,
    Global,
    China;

    private static final EHITRegionType[] VALUES = values();
    private native static  int nativeGetHitRegion();

    public static EHITRegionType GetHitRegion()
    {
        return VALUES[nativeGetHitRegion()];
    }
}
