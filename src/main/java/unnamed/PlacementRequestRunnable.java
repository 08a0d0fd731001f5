/*
 * Runnable that TapjoyPlacementManager posts to the UI thread; it asks Tapjoy to load content for
 * one placement, and the outcome arrives through that placement's listener.
 */
package unnamed;

import com.tapjoy.TJPlacement;

class PlacementRequestRunnable implements Runnable {
    final TJPlacement placement;
    final TapjoyPlacementManager owner;

    PlacementRequestRunnable(TapjoyPlacementManager owner, TJPlacement placement) {
        this.owner = owner;
        this.placement = placement;
    }

    @Override
    // java.lang.Runnable
    public void run() {
        this.placement.requestContent();
    }
}
