/*
 * Wraps the NxSignal SDK in static calls that share one process-wide `enabled` flag. Most methods
 * first call checkNotUsedAndLog and return early while the flag is false, with empty values from
 * the getters. log, initialize, setEnabled, isEnabled and getJsonClientMetadata skip that check.
 * When enabled, arguments are checked with StringUtil.isNull and JSON input is turned into maps by
 * NxUtils. The data is then passed to NxSignal as custom events, options or global default values.
 * Debug output goes to Logger under the class name.
 */
package kr.co.callalin.npaccount.stats;

import android.app.Activity;

import com.lanlevel.nxsignal.NxSignal;
import com.lanlevel.nxsignal.NxSignalOptions;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.utility.Logger;
import kr.co.callalin.utility.StringUtil;

import org.json.JSONObject;

import unnamed.SignalLoggingStartTask;

public class NPMapWrapper {

    private static final String TAG = NPMapWrapper.class.getName();
    /**
     * Shared gate read by checkNotUsedAndLog; it starts false, so every gated call does nothing
     * until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    private static final String ENV_DEV = "dev";
    private static final String ENV_STAGE = "stage";
    private static final String ENV_PROD = "prod";

    public static void log(String log){
        logMessage(log);
    }
    public static boolean isDisabled(){
        // Goes through the same check, so it also logs "Not used map sdk" each time it finds the
        // flag off.
        return checkNotUsedAndLog();
    }

    public static boolean setEnabled(boolean enable){
        enabled = enable;
        // Returns the value just stored, which is always the argument itself.
        return enabled;
    }

    public static boolean isEnabled(){
        return enabled;
    }

    public static void initialize(Activity activity){
        // Posts the start task to the activity's UI thread without reading the enabled flag, so it
        // runs whether or not the wrapper is enabled.
        activity.runOnUiThread(new SignalLoggingStartTask(activity));
    }

    public static void reportCustomEvent(String event, JSONObject jsonFields) {
        if(checkNotUsedAndLog()) return;

        try{
            logMessage("reportCustomEvent , eventType: " + event  + " / jsonFields: " + jsonFields);

            // A missing event name stops the call here, so no event with an empty type is sent.
            if(StringUtil.isNull(event)){
                logMessage("reportCustomEvent , [MAP] Event type can not be nil. check parameter with MAP");
                return;
            }

            // A null field object becomes an empty one, so the conversion always gets an object
            // and the event goes out with no fields.
            if(jsonFields == null){
                jsonFields = new JSONObject();
            }
            logMessage("reportCustomEvent , jsonFields: " + jsonFields);

            Map<String,Object> fields = NxUtils.convertJSONObjectToMap(jsonFields);
            logMessage("reportCustomEvent , fields:" + fields);

            // The third argument to reportCustomEvent is always null from this wrapper.
            NxSignal.reportCustomEvent(event, fields, null);
        }catch (Exception e){
            logMessage("In reportCustomEvent exception: " +e.toString());
        }
    }

    /**
     * Reports an action that the SDK's managers perform (e.g. "showPlate") as a custom event of that
     * name; a map of variables gives its fields, anything else (e.g. "") none.
     */
    public static void action(String action, Object variables) {
        if(checkNotUsedAndLog()) return;

        Map<String, Object> fields = new HashMap<String, Object>();
        // Only a Map adds fields; null, a string or any other value gives an event with an empty
        // field map. The cast is unchecked, so entries are copied as they are.
        if (variables instanceof Map) {
            fields.putAll((Map<String, Object>) variables);
        }
        logMessage("action , " + action + " / fields: " + fields);

        // This call has no try/catch, so an exception from NxSignal here reaches the caller.
        NxSignal.reportCustomEvent(action, fields, null);
    }

    public static void setOptions(boolean printNXLog, String logLevel) {
        if(checkNotUsedAndLog()) return;
        // A missing log level returns before any options are built or sent.
        if(StringUtil.isNull(logLevel)){
            logMessage("setOption , [MAP] Log level can not be nil. check parameter with MAP");
            return;
        }

        logMessage("setOption , consoleLoggingEnabled: " + printNXLog  + " / logLevel: " + logLevel);

        // The options come only from the two arguments of this call.
        NxSignalOptions options = new NxSignalOptions();
        options.setOutputLoggingToConsole(printNXLog);
        options.setLogLevel(logLevel);

        NxSignal.setOptions(options);
    }

    public static void reportRevenueEvent(String productId, String formattedPrice, String localizedPrice, String receiptId, String transactionId, String purchaseType, JSONObject additionalFields) {
        if(checkNotUsedAndLog()) return;

        // All six strings are required; if any one fails StringUtil.isNull, nothing is reported.
        if (StringUtil.isNull(productId) || StringUtil.isNull(formattedPrice) || StringUtil.isNull(localizedPrice) || StringUtil.isNull(receiptId) || StringUtil.isNull(transactionId) || StringUtil.isNull(purchaseType)) {
            logMessage("reportRevenueEvent , [MAP] Product id, price, localized price, receipt id, store id, payment type can not be nil. check parameter with MAP");
            return;
        }

        try {
            Map<String, Object> fieldMap = new HashMap<String, Object>();
            fieldMap.put("iap_sku", productId);
            fieldMap.put("displayed_price", formattedPrice);
            fieldMap.put("price_locale", localizedPrice);
            fieldMap.put("receipt_id", receiptId);
            // The transaction id is stored under the "store_id" key.
            fieldMap.put("store_id", transactionId);
            fieldMap.put("payment_type", purchaseType);

            // Extra fields are added after the fixed keys, so a same-named key wins; for example
            // an extra "payment_type" replaces purchaseType.
            if (additionalFields != null) {
                Map<String, Object> additionalFieldMap = NxUtils.convertJSONObjectToMap(additionalFields);
                logMessage("reportRevenueEvent , additionalFieldMap: " + additionalFieldMap);
                fieldMap.putAll(additionalFieldMap);
            }

            // Revenue is reported as an ordinary custom event named "purchase_f".
            NxSignal.reportCustomEvent("purchase_f", fieldMap, null);
        } catch (Exception e) {
            logMessage("In reportRevenueEvent , exception: " + e.toString());
        }
    }

    public static void setFieldDefaultValues(org.json.JSONObject fields){
        if(checkNotUsedAndLog()) return;
        try{
            // A conversion or SDK failure is caught and logged, leaving the defaults unchanged by
            // this call.
            Map<String, Object> defaultValues = NxUtils.convertJSONObjectToMap(fields);
            logMessage("setFieldDefaultValues , fields: " + defaultValues);
            NxSignal.setGlobalDefaultValues(defaultValues);
        }catch (Exception e ){
            logMessage("In setFieldDefaultValues , exception: " + e.toString());
        }
    }

    public static JSONObject getFieldDefaultValues(){
        // Returns an empty object, not null, when disabled.
        if(checkNotUsedAndLog()) return new JSONObject();
        JSONObject defaultValues = null;
        try{
            Map<String, Object> fieldMap = NxSignal.getGlobalDefaultValues();
            if (fieldMap == null) {
                defaultValues = new JSONObject();
            } else {
                // Builds the JSON from the map of global defaults kept by the SDK.
                defaultValues = new JSONObject(fieldMap);
            }
        }catch ( Exception e ){
            logMessage("In getFieldDefaultValues , exception: " + e.toString());
        }
        // defaultValues is still null only if an exception came before it was assigned; this keeps
        // the return value non-null.
        if(defaultValues == null) {
            defaultValues = new JSONObject();
        }
        return defaultValues;
    }

    public static String getNexonDeviceId(){
        // Returns an empty string when disabled; otherwise it returns the SDK-generated UUID.
        if(checkNotUsedAndLog()) return "";
        return NxSDKGeneratedValues.getInstance().getUUID();
    }

    public static void setNpsn(String npsn){

        if(checkNotUsedAndLog()) return;

        logMessage("setNpsn , npsn: " + npsn);

        // The check comes after logging, so a rejected value is still written to the log.
        if(StringUtil.isNull(npsn)){
            logMessage("setNpsn , [MAP] NPSN can not be nil. check parameter with MAP");
            return;
        }

        NxSignal.setNPSN(npsn);
    }

    public static String getJsonClientMetadata(){
        // Not gated by the enabled flag, so it calls NxSignal even when the wrapper is disabled.
        String clientMetaData = NxSignal.getJsonClientMetadata();
        return clientMetaData;
    }

    public static String base64JSONClientMetadata(){
        if(checkNotUsedAndLog()) return "";
        String clientMetaData = getJsonClientMetadata();

        // Missing metadata is replaced with "{}" before encoding, so the encoder always gets a
        // JSON text.
        if(StringUtil.isNull(clientMetaData)){
            clientMetaData =  "{}";
        }
        clientMetaData = StringUtil.stringToBase64String(clientMetaData);
        return clientMetaData;
    }

    private static boolean checkNotUsedAndLog(){
        boolean isDisabled = enabled == false;
        if(isDisabled) logMessage("Not used map sdk");
        return isDisabled;
    }

    private static void logMessage(String logMessage){
        Logger.d(TAG, logMessage);
    }
}
