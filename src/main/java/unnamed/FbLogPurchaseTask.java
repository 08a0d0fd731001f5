/*
 * Runnable that carries a purchase amount, a currency and a parameter string to NPAForUnreal's
 * fbLogPurchase.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAForUnreal;

/**
 * Logs a purchase to Facebook. Posted by NPAForUnreal to the UI thread; the result goes to its
 * listener.
 */
public class FbLogPurchaseTask implements Runnable {
    final double purchaseAmount;
    /**
     * The currency string is passed as given, next to the amount and the parameter string.
     */
    final String currency;
    final String parameter;

    public FbLogPurchaseTask(double purchaseAmount, String currency, String parameter) {
        this.purchaseAmount = purchaseAmount;
        this.currency = currency;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        NPAForUnreal.npaInstance().fbLogPurchase(NPAForUnreal.getActivity(), purchaseAmount, currency, parameter, NPAForUnreal.getListener());
    }
}
