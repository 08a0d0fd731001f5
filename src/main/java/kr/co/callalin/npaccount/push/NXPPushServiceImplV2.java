/*
 * Version 2 push service: it registers a device token and reports push receipts and clicks by
 * building request objects and posting them through NXToyRequestPostman, each with a listener that
 * receives this service. Every request carries the session's service id and the device's
 * ANDROID_ID as npsn; receipts and clicks also carry a push id and a message id read from the push
 * bundle.
 */
package kr.co.callalin.npaccount.push;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.callalin.core.locale.NXLocale;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.NXToySessionManager;

import java.util.Locale;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.push.interfaces.NXPPushService;
import kr.co.callalin.npaccount.push.request.v2.NXToyAckRequest;
import kr.co.callalin.npaccount.push.request.v2.NXToyClickRequest;
import kr.co.callalin.npaccount.push.request.v2.NXToyTokenRequest;

import unnamed.PushClickEventListener;
import unnamed.PushReceiveEventListener;
import unnamed.RegisterPushListener;

public class NXPPushServiceImplV2 implements NXPPushService {
    /**
     * Bundle keys for the push id and the FCM message id; a missing key or a null bundle yields an
     * empty string rather than null.
     */
    private static final String PUSH_ID_KEY = "pushId";
    private static final String GOOGLE_MESSAGE_ID_KEY = "google.message_id";

    @Override
    public void registerPush(@NonNull Context context, final String pushToken) {
        String serviceId = NXToySessionManager.getInstance().getSession().getServiceId();
        String npsn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String npToken = NXToySessionManager.getInstance().getSession().getNptoken();
        String uuid = NXToyCommonPreferenceController.getInstance().getUUID();
        String locale, country;

        // Locale and country come from NXToyLocaleManager when an instance exists; otherwise
        // NXLocale is asked for the codes matching the text of Locale.getDefault() and its
        // country.
        NXToyLocaleManager localeManager = NXToyLocaleManager.getInstance();
        if (localeManager == null) {
            NXPPushLog.d("LocaleManager is null.");
            locale = NXLocale.getLocaleCode(Locale.getDefault().toString()).getLocaleCode();
            country = NXLocale.getCountryCode(Locale.getDefault().getCountry()).getCountryCode();
        }
        else {
            locale = localeManager.getLocale().getLocaleCode();
            country = localeManager.getCountry().getCountryCode();
        }

        NXToyTokenRequest pushRequest = new NXToyTokenRequest(serviceId, npToken, npsn, uuid, pushToken, country, locale);
        // The request is handed off to the postman; the result arrives later through
        // RegisterPushListener, not as a return value.
        NXToyRequestPostman.getInstance().postRequest(pushRequest, new RegisterPushListener(this));
    }

    @Override
    public void handlePushClickEvent(Context context, Bundle extra) {
        String pushId = getPushId(extra);
        String messageId = getMessageId(extra);
        String serviceId = NXToySessionManager.getInstance().getSession().getServiceId();
        String npsn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The argument order here is serviceId, pushId, npsn, messageId, while the ack request
        // takes messageId before npsn; keep each order when editing.
        NXToyClickRequest clickRequest = new NXToyClickRequest(serviceId, pushId, npsn, messageId);
        NXToyRequestPostman.getInstance().postRequest(clickRequest, new PushClickEventListener(this));
    }

    @Override
    public void handlePushReceiveEvent(Context context, Bundle extra, boolean foreground) {
        String pushId = getPushId(extra);
        String messageId = getMessageId(extra);
        String serviceId = NXToySessionManager.getInstance().getSession().getServiceId();
        String npsn = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        NXToyAckRequest ackRequest = new NXToyAckRequest(serviceId, pushId, messageId, npsn);
        NXToyRequestPostman.getInstance().postRequest(ackRequest, new PushReceiveEventListener(this));
    }

    private String getPushId(Bundle extra) {
        return (extra != null) ? extra.getString(PUSH_ID_KEY, "") : "";
    }

    private String getMessageId(Bundle extra) {
        return (extra != null) ? extra.getString(GOOGLE_MESSAGE_ID_KEY, "") : "";
    }
}
