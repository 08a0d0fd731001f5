/*
 * Implements NXPJobManagerKiller while only holding the NXPJobManager passed to it; it adds no
 * methods.
 */
package unnamed;

import kr.co.callalin.mdev.work.NXPJobManager;
import kr.co.callalin.mdev.work.NXPJobManager.NXPJobManagerKiller;

public class JobManagerKiller implements NXPJobManagerKiller {
    final NXPJobManager jobManager;
    
    public JobManagerKiller(NXPJobManager manager) {
        this.jobManager = manager;
    }
}
