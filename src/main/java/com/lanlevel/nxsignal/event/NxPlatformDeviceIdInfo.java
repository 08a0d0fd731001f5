package com.lanlevel.nxsignal.event;

/**
 * Holds a platform device id and its id type
 *
 */
public final class NxPlatformDeviceIdInfo {
    private String id;
    private String idType;
    /**
     * Either value may be null; nothing is checked.
     */
    public NxPlatformDeviceIdInfo(String id, String idType) {
        this.id = id;
        this.idType = idType;
    }
    public String getId() { return id; }
    public String getIdType() { return idType; }
}
