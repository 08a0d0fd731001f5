// Stand-in for Google Play Games services (not served as a jar): the state of video capture.
package com.google.android.gms.games.video;

public final class CaptureState {

    private final boolean overlayVisible;

    CaptureState(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }
}
