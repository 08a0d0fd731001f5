/*
 * Tracks requested Tapjoy placements and decides when their content is shown. Names requested
 * before GameActivity.i holds true are queued and replayed by flushPending, and later requests
 * create one placement per name and load it on the UI thread. onPlacementResult shows content only
 * once every tracked placement is ready. showNextReady drops a finished placement and shows the
 * next ready one, and all of this uses the shared lock.
 */
package unnamed;

import com.evrivel.ue4.GameActivity;
import com.tapjoy.TJPlacement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class TapjoyPlacementManager  {
    private final ReentrantLock lock;
    final GameActivity activity;
    private LinkedList<TJPlacement> placements;
    private LinkedList<String> pendingPlacements;

    public TapjoyPlacementManager(GameActivity activity) {
        this.activity = activity;
        this.placements = new LinkedList<>();
        this.pendingPlacements = new LinkedList<>();
        this.lock = new ReentrantLock();
    }

    public void flushPending() {
        if (GameActivity.i(this.activity).get()) {
            for (String placementName : this.pendingPlacements) {
                requestPlacement(placementName);
            }
        }
    }

    public void requestPlacement(String placementName) {
        if (GameActivity.i(this.activity).get()) {
            this.lock.lock();
            // Names stay unique, so a second request for a name already tracked does nothing.
            if (!containsPlacement(placementName)) {
                TJPlacement placement = new TJPlacement(GameActivity.a, placementName, this.activity.B);
                this.placements.add(placement);
                GameActivity.a.runOnUiThread(new PlacementRequestRunnable(this, placement));
            }
            this.lock.unlock();
            return;
        }
        this.pendingPlacements.add(placementName);
    }

    /**
     * Callers hold the lock, because the list is walked here without taking it.
     */
    private boolean containsPlacement(String placementName) {
        for (TJPlacement placement : this.placements) {
            if (placementName.equals(placement.getName())) {
                return true;
            }
        }
        return false;
    }

    public void onPlacementResult(TJPlacement placement, boolean hasContent) {
        this.lock.lock();
        boolean allContentReady = true;
        // Example: with A and B tracked, A reporting content while B is not ready shows nothing;
        // when B reports and A is ready too, B is shown.
        if (hasContent) {
            for (TJPlacement p : this.placements) {
                if (!p.isContentReady()) {
                    allContentReady = false;
                }
            }
        } else {
            // Dropping a placement with no content lets a later request for its name create a new
            // one.
            this.placements.removeFirstOccurrence(placement);
            allContentReady = false;
        }
        this.lock.unlock();
        if (allContentReady) {
            placement.showContent();
        }
    }

    public void showNextReady(TJPlacement placement) {
        this.lock.lock();
        this.placements.removeFirstOccurrence(placement);
        Iterator<TJPlacement> it = this.placements.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TJPlacement p = it.next();
            if (p.isContentReady()) {
                // Each exit unlocks exactly once: here before showing, or after the loop when
                // nothing is ready.
                this.lock.unlock();
                p.showContent();
                return;
            }
        }
        this.lock.unlock();
    }
}
