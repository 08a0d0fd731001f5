package com.callalin.core.log.constant;

/**
 * NXToy Logger에서 개별 로그의 레벨을 나타내는 enum
 *
 * Plex Logger의 경우 DEVELOP, VERBOSE, DEBUG, INFO, ERROR를 모두 전송하지 않기 때문에 주의가 필요
 */
public enum NXToyLogLevel {
    /**
     * Values are compared numerically in NXToyPlexLogger, so DEBUG(3) and above pass its filter; 5
     * is unused.
     */
    DEVELOP(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    ERROR(6);

    private int value;

    NXToyLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

}
