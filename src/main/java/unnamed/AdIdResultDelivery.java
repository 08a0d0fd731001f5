/*
 * Runnable posted by AdvertisingIdFetcher to its handler, so that the finished ad-ID result
 * reaches the fetcher's listener on that handler's thread.
 */
package unnamed;

import kr.co.callalin.npaccount.auth.result.NXToyAdIdResult;

class AdIdResultDelivery implements Runnable {
    final AdvertisingIdFetcher fetcher;
    final NXToyAdIdResult result;
    
    AdIdResultDelivery(AdvertisingIdFetcher fetcher, NXToyAdIdResult result) {
        this.fetcher = fetcher;
        this.result = result;
    }
    
    @Override
    public void run() {
        this.fetcher.listener.onResult(this.result);
    }
}
