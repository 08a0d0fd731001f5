/*
 * Passes every NPAStats call on to a list of registered back ends, in the order they were added.
 * getInstance returns one shared manager, addStats and clearStats change the list, and each
 * interface method loops over it with the same arguments. With an empty list every call does
 * nothing.
 */
package kr.co.callalin.npaccount.stats;

import java.util.ArrayList;

public class NPAStatsManager implements NPAStats {
    private static NPAStatsManager instance;
    private ArrayList<NPAStats> statsList = new ArrayList<NPAStats>();

    /**
     * The null check and the creation both happen inside the class lock, so concurrent first calls
     * still get a single instance.
     */
    static public NPAStatsManager getInstance() {
        synchronized(NPAStatsManager.class)
        {
            if(instance == null)
            {
                instance = new NPAStatsManager();
            }
            return instance;
        }
    }

    /**
     * There is no duplicate check, so adding the same back end twice makes it receive every call
     * twice.
     */
    public void addStats(NPAStats stats) {
        statsList.add(stats);
    }

    public void clearStats() {
        statsList.clear();
    }


    @Override
    public void endSession() {
        for(NPAStats stats : statsList) {
            stats.endSession();
        }
    }

    @Override
    public void sendScreen(String screen) {

        for(NPAStats stats : statsList) {
            stats.sendScreen(screen);
        }
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue, Double tax, Double shipping, String currencyCode) {
        for(NPAStats stats : statsList) {
            stats.sendEcommerceTransaction(transactionId, affiliation, revenue, tax, shipping, currencyCode);
        }
    }

    @Override
    public void sendEcommerceItem(String transactionId, String name, String sku, String category, Double price, Long quantity, String currencyCode) {
        for(NPAStats stats : statsList) {
            stats.sendEcommerceItem(transactionId, name, sku, category, price, quantity, currencyCode);
        }
    }

    @Override
    public void sendEvent(String category, String action, String label, String value) {
        for(NPAStats stats : statsList) {
            stats.sendEvent(category, action, label, value);
        }
    }

    @Override
    public void startSession() {
        for(NPAStats stats : statsList) {
            stats.startSession();
        }
    }

    @Override
    public void setUserID(String userId) {
        for(NPAStats stats : statsList) {
            stats.setUserID(userId);
        }
    }

    /**
     * Each back end applies the opt-out its own way.
     */
    @Override
    public void setOptout(boolean isOpt) {
        for(NPAStats stats : statsList) {
            stats.setOptout(isOpt);
        }
    }
}
