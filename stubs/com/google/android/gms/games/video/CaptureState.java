// Stand-in for Play Games' CaptureState: whether the capture overlay is showing.
package com.google.android.gms.games.video;

public final class CaptureState {
    private final boolean overlayVisible;

    public CaptureState(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }
}
