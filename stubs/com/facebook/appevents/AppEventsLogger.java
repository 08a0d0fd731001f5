// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the app events, which reach
// the stand-in's list of events under the SDK's own event names.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.StandInFacebook;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Events go straight to StandInFacebook's list, and nothing is flushed to a server as in the SDK.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
        StandInFacebook.logEvent("fb_mobile_activate_app", null, null);
    }

    public static void deactivateApp(Context context) {
        StandInFacebook.logEvent("fb_mobile_deactivate_app", null, null);
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        StandInFacebook.logEvent(eventName, null, null);
    }

    public void logEvent(String eventName, double valueToSum) {
        StandInFacebook.logEvent(eventName, valueToSum, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        StandInFacebook.logEvent(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        StandInFacebook.logEvent(eventName, valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle withCurrency = parameters == null ? new Bundle() : new Bundle(parameters);
        withCurrency.putString("fb_currency", currency.getCurrencyCode());
        StandInFacebook.logEvent("fb_mobile_purchase", purchaseAmount.doubleValue(), withCurrency);
    }
}
