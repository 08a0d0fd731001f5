package com.lanlevel.nxsignal.event;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.NxLaunchType;
import com.lanlevel.nxsignal.NxSignal;
import com.lanlevel.nxsignal.NxSignalOptions;
import com.lanlevel.nxsignal.config.NxAnalyticsConfiguration;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.networking.NxHttpTask;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxPersistentStorage;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.utils.NxDeviceInfo;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResumeTask;
import unnamed.SignatureRetryTask;

/**
 * Singleton object class for handling values recovered from the legacy
 * {@code NxSDKGeneratedValuesStorageFile} as well as values generated on each application resume.
 */

public class NxSDKGeneratedValues implements NxHttpTaskHandler {

    /**
     * Common tag string for logging.
     */
    private static final String TAG = "NxSDKGeneratedValues";
    /**
     * The queue key for the NxSDKGeneratedValues queue.
     */
    private static final String QUEUE_KEY = "io.Nx.NxSDKGeneratedValues";
    /**
     * The cooldown period between signature requests.
     */
    private static final int SIGNATURE_COOLDOWN_SECONDS = 15;
    /**
     * The path to the signature API endpoint.
     */
    private static final String SIGNATURE_PATH = "api/create_sig";

    /**
     * The name of the legacy storage file used to store Nexon device id, platform device id, and other runtime values.
     */
    private static final String LEGACY_STORAGE_FILE = "NxSDKGeneratedValuesStorageFile";
    /**
     * The name of the legacy storage file used to store the last event sent timestamp value.
     */
    private static final String LEGACY_TIMESTAMP_FILE = "NxLastEventSentTimestampStorageFile";
    /**
     * The name of the legacy storage file used to store the session ID value.
     */
    private static final String LEGACY_SESSION_FILE = "NxSessionIdStorageFile";

    /////////////////////////////////////////////
    // RESUME OPERATIONS
    /////////////////////////////////////////////

    /**
     * Lock for maintaining proper onResume behavior.
     */
    private static final Object RESUME_LOCK = new Object();

    /**
     * The singleton instance. Lazy loaded upon request.
     */
    private static NxSDKGeneratedValues instance = null;

    /**
     * The Nx development API key.
     */
    private String apiKey;
    /**
     * The application's options object.
     */
    private NxSignalOptions options;

    /**
     * The value representing whether this object's required properties are ready.
     */
    private boolean ready = false;

    private Activity activity;

    /**
     * The dispatch queue used within this singleton object.
     */
    private DispatchQueue dispatchQueue;

    /**
     * Timestamp lock.
     */
    private Object timestampLock = new Object();

    private double lastEventSentTimestamp = 0;

    /**
     * Session ID lock.
     */
    private Object sessionIdLock = new Object();

    private double sessionId = 0;

    private Object resumeStateLock = new Object();

    /**
     * Value for checking if an onResume is already in progress.
     */
    private boolean resumeInProgress = false;

    /**
     * Receives the keys and values of SDK generated values under its
     * respective key.
     * {@code parameters} will be replaced by {@code pendingParameters} once the
     * platform device ID and signature have been obtained during a resume.
     */
    private Map<String, Object> parameters = new HashMap<String, Object>();

    /**
     * Holds incomplete parameters during the {@code onResume}. Will be set to
     * {@code parameters} after it has been completely populated.
     * Contains keys such as:
     * {nexon_device_id, platform_device_id, platform_device_id_type, signature, env, app_type,
     * partner_id, app_locale, app_version, device_type, device_make, device_model}
     */
    private Map<String, Object> pendingParameters = new HashMap<String, Object>();

    /**
     * Keeps track of the last time when a signature request is sent.
     */
    private long lastSignatureRequestTime = 0;

    /**
     * These static hooks let the ResumeTask and SignatureRetryTask classes call private methods.
     */
    public static void callAsynchronousOnResume(NxSDKGeneratedValues object) {
        object.asynchronousOnResume();
    }

    public static void callSendSignatureRequest(NxSDKGeneratedValues object) {
        object.sendSignatureRequest();
    }

    /**
     * Default private constructor.
     */
    private NxSDKGeneratedValues() {
        // Create the serial queue used for resume tasks.
        dispatchQueue = DispatchQueue.getQueueWithKey(QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL);
        dispatchQueue.setPauseState(false);

        // Migrate legacy storage so we do not lose saved values.
        migrateLegacyStorage();

        // The values are stored as strings and parsed back to doubles. A stored value that is not
        // numeric makes Double.parseDouble throw from the constructor.
        if (NxPersistentStorage.getInstance().has("session_id")) {
            setSessionId(Double.parseDouble(NxPersistentStorage.getInstance().getString("session_id")));
            NxLogger.verbose(TAG, "[" + TAG + "] Session Id found in persistent storage: " + getSessionId());
        }

        if (NxPersistentStorage.getInstance().has("last_event_sent_timestamp")) {
            setLastEventSentTimestamp(Double.parseDouble(NxPersistentStorage.getInstance().getString("last_event_sent_timestamp")));
            NxLogger.verbose(TAG, "[" + TAG + "] Last Event Sent Timestamp found in persistent storage: " + getLastEventSentTimestamp());
        }
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance and therefore
     * run migration only once.
     */
    public static synchronized NxSDKGeneratedValues getInstance() {
        if (instance == null) {
            instance = new NxSDKGeneratedValues();
        }

        return instance;
    }

    /**
     * Attempts to move values from the legacy storage files
     * to the current SharedPreferences storage.
     * Will delete legacy storage files after moving their data.
     */
    private void migrateLegacyStorage() {
        // Recover data from the legacy files into the Persistent Storage (SharedPreferences) if there is any.
        migrateLegacyJsonFile(LEGACY_STORAGE_FILE);
        migrateLegacyStorageFile(LEGACY_TIMESTAMP_FILE, "last_event_sent_timestamp");
        migrateLegacyStorageFile(LEGACY_SESSION_FILE, "session_id");
    }

    /**
     * Attempts to load a serialized JSON object from the specified legacy storage file
     * and copy the data into the current SharedPreferences storage file.
     * @param filename The path of the legacy storage file to read JSON data from.
     */
    private void migrateLegacyJsonFile(String filename) {
        if (NxStorage.getInstance().fileExists(filename)) {
            NxLogger.info(TAG, "[recoverStorageFromJsonFile] Legacy %s still exists. Loading the data...", filename);

            // Parse JSON data and move to persistent storage (SharedPreferences).
            String data = NxStorage.getInstance().loadStringFromFile(filename, "UTF-8");
            try {
                JSONObject json = new JSONObject(data);
                // Every top-level value is copied as a string, including numbers, using getString.
                for (int i = 0; i < json.names().length(); i++) {
                    String key = json.names().getString(i);
                    String value = json.getString(key);
                    NxPersistentStorage.getInstance().putString(key, value);
                }
            } catch (JSONException ex) {
                NxLogger.error(TAG, "[recoverStorageFromJsonFile] Cannot parse JSON content from %s legacy storage file.", filename);
            } finally {
                // Delete old storage file for cleanliness.
                NxStorage.getInstance().deleteFile(filename);
            }
        } else {
            NxLogger.verbose(TAG, "[recoverStorageFromJsonFile] Legacy %s does not exist. Skipping...", filename);
        }
    }

    /**
     * Attempts to load data from the specified source legacy storage file into the specified
     * destination SharedPreferences key.
     * @param filename The path of the legacy storage file to get data from.
     * @param key The SharedPreferences key to store the legacy storage file data into.
     */
    private void migrateLegacyStorageFile(String filename, String key) {
        if (NxStorage.getInstance().fileExists(filename)) {
            NxLogger.info(TAG, "[recoverStorageFromJsonFile] Legacy %s still exists. Loading the data...", filename);

            // Move data to persistent storage (SharedPreferences).
            String data = NxStorage.getInstance().loadStringFromFile(filename, "UTF-8");
            // The file contents are stored as they are, without checking that they can be parsed.
            // The constructor later parses them as doubles.
            NxPersistentStorage.getInstance().putString(key, data);

            // Delete old storage file for cleanliness.
            NxStorage.getInstance().deleteFile(filename);
        } else {
            NxLogger.verbose(TAG, "[recoverStorageFromJsonFile] Legacy %s does not exist. Skipping...", filename);
        }
    }

    /**
     * Stores the activity, API key and options, then triggers a resume update that
     * generates the parameters and sends a signature request when necessary.
     *
     * @param activity   The application activity.
     * @param apiKey  The Nx API key.
     * @param options The application's {@code NxSignalOptions} object.
     */
    public void setup(Activity activity, String apiKey,
                       NxSignalOptions options) {
        // setup must run before any resume work, because the device lookups use this activity.
        this.activity = activity;
        this.apiKey = apiKey;
        this.options = options;

        // Set the current SDKGeneratedValues values;
        onResume();
    }

    /**
     * Performs an on-resume operation on the {@code NxSDKGeneratedValues} object.
     */
    public void onResume() {
        // A resume requested before the configuration is ready is dropped, not deferred. The
        // signature step needs the api_server_url value from that configuration.
        if (NxConfigurationManager.getInstance().isReady()) {
            if (!isResumeInProgress()) {
                synchronized (RESUME_LOCK) {
                    // This is checked a second time under RESUME_LOCK. Two callers may both pass
                    // the unlocked check, and this keeps only one of them queuing a ResumeTask.
                    // The flag stays set until asynchronousFinishOnResume clears it.
                    if (!isResumeInProgress()) {
                        setResumeInProgress(true);
                        // The resume work runs on the serial queue, not on the caller's thread. It
                        // fetches the advertising ID, which is a blocking Google Play Services
                        // call.
                        dispatchQueue.add(new ResumeTask(this));
                    } else {
                        NxLogger.verbose(TAG, "[onResume] Resume update already in progress.");
                    }
                }
            } else {
                NxLogger.verbose(TAG, "[onResume] Resume update already in progress.");
            }
        } else {
            NxLogger.verbose(TAG, "[onResume] NxConfigurationManager not ready yet. Cannot perform resume for NxSDKGeneratedValues.");
        }

    }

    /**
     * The operation performed on the serial dispatch queue during a resume. Collects the
     * device IDs and then requests a signature.
     */
    private void asynchronousOnResume() {
        NxLogger.info(TAG, "[asynchronousOnResume] NxSDKGeneratedValues update started.");
        // Create new map to store parameters.
        pendingParameters = new HashMap<String, Object>();

        // Get the Nexon device ID. Create one if we never had one before.
        String nexonDeviceId = getOrCreateNexonDeviceId();
        pendingParameters.put("nexon_device_id", nexonDeviceId);

        // Get the Platform device ID. Create one if required.
        NxPlatformDeviceIdInfo platformIdInfo = getOrCreatePlatformDeviceIdInfo();
        pendingParameters.put("platform_device_id", platformIdInfo.getId());
        pendingParameters.put("platform_device_id_type", platformIdInfo.getIdType());

        NxLogger.info(TAG, "[asynchronousOnResume] nexon_device_id: %s", (String)pendingParameters.get("nexon_device_id"));
        NxLogger.info(TAG, "[asynchronousOnResume] platform_device_id: %s", (String)pendingParameters.get("platform_device_id"));
        NxLogger.info(TAG, "[asynchronousOnResume] platform_device_id_type: %s", (String)pendingParameters.get("platform_device_id_type"));

        // Sends a signature request to get a current signature for this device-session.
        sendSignatureRequest();
    }

    /**
     * Attempts to get the platform's device ID (the advertising ID). If it cannot be used,
     * a stored or newly generated custom ID is used instead.
     *
     * @return the platform device ID and its type.
     */
    public synchronized NxPlatformDeviceIdInfo getOrCreatePlatformDeviceIdInfo() {
        // Check if Google Play Services are available before trying to obtain the AAID
        GoogleApiAvailability availability = null;
        try {
            availability = GoogleApiAvailability.getInstance();
        } catch (NoClassDefFoundError ex) {
            NxLogger.error(TAG, "[getOrCreatePlatformDeviceIdInfo] Android project is missing the Google Play Services folder. Unable to check for Google Play Services availability. %s", ex.toString());
        }

        // A failed availability check is only logged. The advertising ID lookup below is still
        // attempted.
        if (availability != null) { // availability can be null if the developer has not added those Play services libraries to their project
            int availabilityCode = availability.isGooglePlayServicesAvailable(activity);
            if (availabilityCode != ConnectionResult.SUCCESS) {
                NxLogger.warn(TAG, "[getOrCreatePlatformDeviceIdInfo] Obtained status code %d for Google Play Services Available", availabilityCode);

                if (availabilityCode == ConnectionResult.SERVICE_MISSING) {
                    NxLogger.warn(TAG, "[getOrCreatePlatformDeviceIdInfo] Google Play Services appears to be missing. Ensure in your project that you copied the google-play-services-lib folder into the correct place.");
                }
            }
        }

        String platformDeviceId = null;
        String platformDeviceIdType = "custom";
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());

            // The advertising ID is not used if the user limited ad tracking.
            if (!adInfo.isLimitAdTrackingEnabled()) {
                platformDeviceId = adInfo.getId();
            }

            // Limited ad tracking and an empty or missing advertising ID both fall back to a
            // custom UUID. The UUID is stored under platform_device_id, so the same custom ID is
            // reused across launches.
            if (platformDeviceId == null || platformDeviceId.isEmpty()) {
                NxLogger.warn(TAG, "[getOrCreatePlatformDeviceIdInfo] Unable to retrieve platform ID, " +
                        "using custom ID as platform device ID.");
                // No usable advertising ID, so use a custom ID for this install.
                platformDeviceId = NxPersistentStorage.getInstance().getString("platform_device_id");
                if (platformDeviceId == null || platformDeviceId.isEmpty() || platformDeviceId.equals(adInfo.getId())) {
                    platformDeviceId = NxUtils.generateUUID();
                    NxPersistentStorage.getInstance().putString("platform_device_id", platformDeviceId);
                }
            } else {
                platformDeviceIdType = "aaid";
            }

            NxLogger.info(TAG, "[getOrCreatePlatformDeviceIdInfo] Platform Device ID: %s, Type: %s isLimitAdTrackingEnabled: %b",
                    platformDeviceId, platformDeviceIdType, adInfo.isLimitAdTrackingEnabled());
        } catch (IOException ex) {
            NxLogger.error(TAG, "[getOrCreatePlatformDeviceIdInfo] Error obtaining Platform ID: %s.", ex.getMessage());
        } catch (GooglePlayServicesNotAvailableException ex) {
            NxLogger.error(TAG, "[getOrCreatePlatformDeviceIdInfo] Error, Google Play Services not available: %s.", ex.getMessage());
        } catch (GooglePlayServicesRepairableException ex) {
            NxLogger.error(TAG, "[getOrCreatePlatformDeviceIdInfo] Error, Google Play Services Repairable exception: %s.", ex.getMessage());
        } catch (Exception ex) {
            NxLogger.error(TAG, "[getOrCreatePlatformDeviceIdInfo] Error, Unexpected error exception: %s.", ex.getMessage());
        }

        return new NxPlatformDeviceIdInfo(platformDeviceId, platformDeviceIdType);
    }

    public synchronized String getOrCreateNexonDeviceId() {
        String nexonDeviceId = NxPersistentStorage.getInstance().getString("nexon_device_id");
        // The ID is generated once and then persisted, so it stays the same until storage is
        // cleared. The method is synchronized so that two callers cannot each create a different
        // ID.
        if (NxUtils.isNullOrEmptyString(nexonDeviceId)) {
            NxLogger.info(TAG, "[getOrCreateNexonDeviceId] nexon_device_id not found in persistent storage. Generating a new one...");
            nexonDeviceId = NxUtils.generateUUID();
            NxPersistentStorage.getInstance().putString("nexon_device_id", nexonDeviceId);
        }
        return nexonDeviceId;
    }

    /**
     * Each call reads the Nexon device ID, and creates one if none is stored yet.
     */
    public String getUUID() {
        return getOrCreateNexonDeviceId();
    }

    public double getSessionId() {
        synchronized (sessionIdLock) {
            return this.sessionId;
        }
    }

    private void setSessionId(double sessionId) {
        synchronized (sessionIdLock) {
            this.sessionId = sessionId;
        }
    }

    public void storeSessionId(double newSessionId) {
        setSessionId(newSessionId);
        // The value is persisted as the string form of the double. For example, 12345.0 is stored
        // as "12345.0", which Double.parseDouble reads back.
        NxPersistentStorage.getInstance().putString("session_id", getSessionId() + "");
    }

    public double getLastEventSentTimestamp() {
        synchronized (timestampLock) {
            return lastEventSentTimestamp;
        }
    }

    private void setLastEventSentTimestamp(double timestamp) {
        synchronized (timestampLock) {
            this.lastEventSentTimestamp = timestamp;
        }
    }

    public void storeLastEventSentTimestamp(double lastEventTime) {
        setLastEventSentTimestamp(lastEventTime);
        NxPersistentStorage.getInstance().putString("last_event_sent_timestamp", getLastEventSentTimestamp() + "");
    }

    public void storeDeveloperPlayerId(String newDeveloperPlayerId) {
        if (newDeveloperPlayerId != null) {
            NxPersistentStorage.getInstance().putString("developer_player_id", newDeveloperPlayerId);
            // This writes into the map currently published by getParameters. The next completed
            // resume replaces that map with one read back from storage.
            parameters.put("developer_player_id", newDeveloperPlayerId);

            Map<String, Object> launchEventProps = new HashMap<String, Object>();
            launchEventProps.put("launch_type", NxLaunchType.LOGIN.toString());
            // Each non-null ID stored here reports a separate launch_f event of type LOGIN.
            NxSignal.reportCustomEvent("launch_f", launchEventProps, null);
        }
    }

    public void storeNPSN(String npsn) {
        if (npsn != null) {
            NxPersistentStorage.getInstance().putString("npsn", npsn);
            parameters.put("npsn", npsn);

            Map<String, Object> launchEventProps = new HashMap<String, Object>();
            launchEventProps.put("launch_type", NxLaunchType.LOGIN.toString());
            NxSignal.reportCustomEvent("launch_f", launchEventProps, null);
        }
    }

    /**
     * Attempts to create a signature request based on the latest Nexon device ID.
     */
    private void sendSignatureRequest() {
        /*
         * Clear the signature in the pendingParameters; it is only set again
         * when a signature request succeeds.
         */
        pendingParameters.put("signature", null);

        // Check if there is a Nexon device ID before proceeding with the signature request.
        // This should always exist anyway. This is just a safety check.
        if (pendingParameters.get("nexon_device_id") == null) {
            NxLogger.error(TAG, "[sendSignatureRequest] nexon device ID does not exist, cannot request signature.");
            asynchronousFinishOnResume();
        } else {
            // Check if we even need a new signature at the moment.
            if (!isNewSignatureRequired()) {
                NxLogger.verbose(TAG, "[sendSignatureRequest] New signature not needed for now.");
                asynchronousFinishOnResume();
            } else {
                // Complete the API endpoint URL for the signing service.
                String apiServerUrl = getApiServerUrl();
                String signatureUrl = apiServerUrl + SIGNATURE_PATH;
                NxLogger.verbose(TAG, "[sendSignatureRequest] Signature URL %s", signatureUrl);

                // Do not do anything if there is no server URL to send the signature request to.
                if (NxUtils.isNullOrEmptyString(apiServerUrl)) {
                    NxLogger.error(TAG, "[sendSignatureRequest] Unable to make signature request, no server URL found for environment %s.",
                            NxActivityManager.getInstance().getOptions().getEnvironment());
                    asynchronousFinishOnResume();
                } else {
                    // Send the signature request.
                    NxHttpService httpService = NxHttpService.getInstance();

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("api_key", apiKey);
                    params.put("nexon_device_id", (String) pendingParameters.get("nexon_device_id"));
                    JSONObject jsonObject = new JSONObject(params);

                    NxLogger.verbose(TAG, "[sendSignatureRequest] Sending signature request.");
                    NxLogger.verbose(TAG, "[sendSignatureRequest] " + jsonObject.toString());
                    httpService.sendPostJson(signatureUrl, jsonObject.toString(), this, null);

                    // Set the current signature request time.
                    lastSignatureRequestTime = System.currentTimeMillis() / 1000;
                }
            }
        }
    }

    /**
     * Checks if there is a need to request a signature from the server or not.
     *
     * @return true if signature request will be sent, false if otherwise.
     */
    private boolean isNewSignatureRequired() {
        boolean answer = false;
        // A signature is requested only when the Nexon device ID differs from the one last
        // published in parameters. If a resume keeps the same ID, the signature stays null in
        // pendingParameters, and the finish step then leaves parameters and ready as they were.
        if (!didNexonDeviceIdChange()) {
            NxLogger.verbose(TAG, "[isNewSignatureRequired] Nexon Device ID did not change.");
        } else {
            // Check if it has been 15 seconds since the last signature request was sent.
            // Do not send a signature request just yet if it has not yet elapsed.
            long currentTime = System.currentTimeMillis() / 1000;
            // Both times are whole seconds. For example, with a last request at 1000 and a current
            // time of 1009, the wait is 9. That is below the 15 second cooldown, so the log
            // reports 6 seconds left and no request is sent. At startup the last request time is
            // 0, so the first check always passes.
            long waitTime = currentTime - lastSignatureRequestTime;
            if (waitTime < SIGNATURE_COOLDOWN_SECONDS) {
                NxLogger.verbose(TAG, "[isNewSignatureRequired] Signature request cooldown still ongoing, %d seconds left remaining", SIGNATURE_COOLDOWN_SECONDS - waitTime);
            } else {
                answer = true;
            }
        }

        return answer;
    }

    /**
     * private helper method to determine if the nexon device id has changed from the stored value in the NxSDKGeneratedValues object vs
     * the latest nexon device id stored on the device
     *
     * @return true if there is no current nexon device id or it differs from the latest one.
     */
    private boolean didNexonDeviceIdChange() {
        String currentDeviceId = (String) parameters.get("nexon_device_id");
        String latestDeviceId = (String) pendingParameters.get("nexon_device_id");
        NxLogger.verbose(TAG, "[didNexonDeviceIdChange] Current nexon device id: %s", currentDeviceId);
        NxLogger.verbose(TAG, "[didNexonDeviceIdChange] Latest nexon device id: %s", latestDeviceId);

        // The comparison ignores case, so an ID that differs only in letter case counts as
        // unchanged. A null current ID means no resume has finished yet, so the first resume
        // always asks for a signature.
        return (currentDeviceId == null || !currentDeviceId.equalsIgnoreCase(latestDeviceId));
    }

    /**
     * private helper method to get the API server url for the current environment
     *
     * @return the API server url configured for the current environment.
     */
    private String getApiServerUrl() {
        // api_server_url is expected to be a map from environment name to base URL. SIGNATURE_PATH
        // is appended directly, so the base URL needs a trailing slash.
        Map<String, String> apiServerUrls = (Map<String, String>) NxConfigurationManager.getInstance().getConfiguration().getAnalyticsConfiguration().getConfigValue("api_server_url");
        // The environment comes from NxActivityManager's options here, while generateStaticValues
        // uses the options passed to setup.
        String environment = NxActivityManager.getInstance().getOptions().getEnvironment();
        String url = apiServerUrls.get(environment);
        return url == null ? null : NXToyServerURL.route(url);
    }

    /**
     * Handles successful HTTP task callbacks for the signature request.
     * Stores the received signature, or schedules a retry if the response was invalid
     * or the server was unavailable.
     *
     * @param httpTask The task object that sent the callback.
     */
    @Override
    public void handleSuccessfulHttpTaskCallback(NxHttpTask httpTask) {
        String requestUrl = getApiServerUrl() + SIGNATURE_PATH;
        // Callbacks for any other URL are ignored. The expected URL is rebuilt from the current
        // configuration and environment.
        if (httpTask.getTaskUrl().equalsIgnoreCase(requestUrl)) {
            boolean retrySignatureRequest = false;

            // Evaluate if the response is valid, and if its HTTP status code is 200.
            if (httpTask.isValid()) {
                if (httpTask.getStatusCode() == 200) {
                    String responseBody = httpTask.getStringBody();
                    try {
                        JSONObject json = new JSONObject(responseBody);
                        String signature = json.getString("sig");
                        if (signature != null && !signature.isEmpty()) {
                            pendingParameters.put("signature", signature);
                            NxLogger.verbose(TAG, "[handleHttpTaskCallback] Signature: %s", signature);
                        } else {
                            NxLogger.error(TAG, "[handleHttpTaskCallback] Signature was null or empty.");
                        }
                    } catch (JSONException ex) {
                        NxLogger.error(TAG, "[handleHttpTaskCallback] Error extracting signature from JSON object %s.", ex.getMessage());
                    }
                } else {
                    NxLogger.error(TAG, "[handleHttpTaskCallback] Got Non 200 status code %d for signature request.", httpTask.getStatusCode());
                    NxLogger.error(TAG, "[handleHttpTaskCallback] Body response:\n" + httpTask.getStringBody());
                    if (httpTask.getStatusCode() == 503) {
                        retrySignatureRequest = true;
                    }
                }
            } else {
                retrySignatureRequest = true;
            }

            // A retry happens on a transport-level invalid response or on HTTP 503, after the 15
            // second cooldown. During the wait the resume stays marked in progress, so new
            // onResume calls are ignored. Other outcomes, such as a missing or empty "sig" or
            // another status code, end the resume with no signature.
            if (retrySignatureRequest) {
                Timer retryTimer = new Timer();
                TimerTask task = new SignatureRetryTask(this);
                // The delay is in milliseconds: 15 * 1000 = 15000.
                retryTimer.schedule(task, SIGNATURE_COOLDOWN_SECONDS * 1000);
            } else {
                asynchronousFinishOnResume();
            }
        }
    }

    /**
     * Handles failed HTTP task callbacks for the signature request.
     *
     * @param httpTask The task object that sent the callback.
     */
    @Override
    public void handleFailedHttpTaskCallback(NxHttpTask httpTask) {
        NxLogger.error(TAG, "HTTP signature request failed. Status code: %d", httpTask.getStatusCode());
        asynchronousFinishOnResume();
    }

    /**
     * Called after the signature request (even on request failure). Sets the {@code parameters}
     * values to the {@code pendingParameters} values when the platform device ID and the
     * signature were obtained.
     */
    private void asynchronousFinishOnResume() {
        // Get Nexon device ID.
        String nexonDeviceId = (String) pendingParameters.get("nexon_device_id");

        // Get Platform device ID.
        String platformDeviceId = (String) pendingParameters.get("platform_device_id");

        // Get signature value.
        String signature = (String) pendingParameters.get("signature");

        // Get Developer Player Id (DPID) value.
        if (NxPersistentStorage.getInstance().has("developer_player_id")) {
            pendingParameters.put("developer_player_id", NxPersistentStorage.getInstance().getString("developer_player_id"));
        }
        // Get NPSN value.
        if (NxPersistentStorage.getInstance().has("npsn")) {
            pendingParameters.put("npsn", NxPersistentStorage.getInstance().getString("npsn"));
        }

        // Values are persisted and published only when both a platform device ID and a signature
        // were obtained. Otherwise parameters keeps its previous contents, and ready keeps its
        // previous value.
        if (platformDeviceId != null && signature != null) {
            NxPersistentStorage.getInstance().putString("nexon_device_id", nexonDeviceId);
            if ("custom".equals(pendingParameters.get("platform_device_id_type"))) {
                NxPersistentStorage.getInstance().putString("platform_device_id", platformDeviceId);
            }
            NxPersistentStorage.getInstance().putString("signature", signature);
            generateStaticValues();
            // The map is swapped in whole rather than copied key by key, so readers of
            // getParameters see either the old set or the complete new set. The next resume starts
            // a fresh pendingParameters map, so this object is not changed by later writes to
            // pendingParameters.
            parameters = pendingParameters;
            // Once ready is set to true, nothing in this class sets it back to false.
            ready = true;

            // Since SDKGeneratedValues are ready, notify the NxActivityManager.
            NxActivityManager.getInstance().notifySignatureReady();
        }

        // Warnings are logged only if no earlier resume ever became ready. A later resume that
        // fails is silent here.
        if (ready == false) {
            if (platformDeviceId == null) {
                NxLogger.warn(TAG, "[asynchronousFinishOnResume] NxSDKGeneratedValues not ready because AAID not obtained.");
            }
            if (signature == null) {
                NxLogger.warn(TAG, "[asynchronousFinishOnResume] NxSDKGeneratedValues not ready because signature not obtained.");
            }
        }

        if (nexonDeviceId != null) {
            NxLogger.info(TAG, "[asynchronousFinishOnResume] Nexon Device ID: %s", nexonDeviceId);
        }

        // This is cleared on every finish path, including failures, so a later onResume can start
        // a new attempt.
        resumeInProgress = false;
        NxLogger.info(TAG, "[asynchronousFinishOnResume] NxSDKGeneratedValues update finished.");
    }

    private void generateStaticValues() {
        // Add the partner ID
        NxAnalyticsConfiguration analyticsConfig = NxConfigurationManager.getInstance().getConfiguration().getAnalyticsConfiguration();
        pendingParameters.put("partner_id", analyticsConfig.getConfigValue("partner_id"));

        // Add app type.
        if (NxUtils.isUnity()) {
            pendingParameters.put("app_type", "unity");
        } else {
            pendingParameters.put("app_type", "android_native");
        }

        pendingParameters.put("app_locale", Locale.getDefault().toString());
        pendingParameters.put("env", options.getEnvironment());

        // Add the device type (either "phone" or "tablet")
        String deviceType;
        if (isPhoneDevice()) {
            deviceType = "phone";
        } else {
            deviceType = "tablet";
        }

        String version;
        PackageManager manager = activity.getPackageManager();

        String appName = activity.getPackageName();

        try {
            PackageInfo info = manager.getPackageInfo(appName, 0);
            version = info.versionName;
            NxLogger.verbose(TAG, "[generateStaticValues] version:" + version);
            pendingParameters.put("app_version", version);
        } catch (PackageManager.NameNotFoundException ex) {
            // should never get here but just in case
            NxLogger.error(TAG, "[generateStaticValues] Unable to obtain app version. Using 0.0.0. %s", ex.getMessage());
            // If the package lookup fails, the version falls back to "0.0.0" so that the key is
            // always present.
            pendingParameters.put("app_version", "0.0.0");
        }

        pendingParameters.put("device_type", deviceType);
        pendingParameters.put("device_make", NxDeviceInfo.getInstance().getDeviceMake());
        pendingParameters.put("device_model", NxDeviceInfo.getInstance().getDeviceModel());
        pendingParameters.put("device_name", NxDeviceInfo.getInstance().getDeviceName());
        pendingParameters.put("os_platform", NxDeviceInfo.getInstance().getOSPlatform());
        pendingParameters.put("os_name", NxDeviceInfo.getInstance().getOSName());

        pendingParameters.put("sdk_version", NxActivityManager.getInstance().getSDKVersion());
        pendingParameters.put("sdk_version_config", analyticsConfig.getConfigValue("sdk_version_config"));

        // toy_service_id is added only when a service ID was set in the options.
        if (options.getService_id() != null) {
            pendingParameters.put("toy_service_id", options.getService_id());
        }

        NxLogger.info(TAG, "[generateStaticValues] SDK Version:%s", NxActivityManager.getInstance().getSDKVersion());
    }

    private boolean isPhoneDevice() {
        TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        // A device with no telephony radio is classed as a tablet.
        return telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    private boolean isResumeInProgress() {
        synchronized (resumeStateLock) {
            return resumeInProgress;
        }
    }

    private void setResumeInProgress(boolean resumeState) {
        synchronized (resumeStateLock) {
            resumeInProgress = resumeState;
        }
    }

    public boolean isReady() {
        // This is read without a lock.
        return this.ready;
    }

    /**
     * This returns the live map, not a copy. It is empty until the first successful resume.
     */
    public Map<String, Object> getParameters() {
        return parameters;
    }
}
