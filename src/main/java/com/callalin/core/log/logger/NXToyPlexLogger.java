/*
 * Collects DEBUG, INFO and ERROR logs and sends them in batches through a private Volley
 * RequestQueue. addLog passes the work to a single-thread scheduled executor. That thread builds
 * the parameter map, wraps it in an NXToyLog and a byte-array request, and appends it to the
 * pending list. Every intervalSeconds the same thread snapshots the list, clears it and, while
 * enableSend is true, hands each request to Volley. A failed send goes back on the list for the
 * next batch, and since every change to the list runs on that one thread, a plain LinkedList is
 * used without locks.
 */
package com.callalin.core.log.logger;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.callalin.core.log.constant.NXToyLogLevel;
import com.callalin.core.log.model.NXToyLog;
import com.callalin.core.log.model.NXToyLogRequest;
import com.callalin.core.log.model.NXToyStackTraceInfo;
import com.callalin.core.log.util.NXToyLogUtil;
import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.requestpostman.listener.NXToyPostManRequestListener;
import com.callalin.core.requestpostman.request.NXToyByteArrayRequest;
import com.callalin.core.requestpostman.request.NXToyPostManRequester;
import com.callalin.core.requestpostman.request.NXToyPostable;
import com.callalin.core.requestpostman.result.NXToyErrorModel;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Plex와 통신을 담당하는 Logger
 *
 * 주어진 시간 간격마다 LinkedList에 쌓인 로그 요청들을 executor가 전송
 *
 */
public class NXToyPlexLogger extends NXToyLogger {

    private final int maxLogs = 1000;
    private final ScheduledExecutorService executor;
    /**
     * Pending requests for the next batch; changed only by tasks running on executor.
     */
    private final LinkedList<NXToyLogRequest> requests;
    private final String instanceId;
    private final RequestQueue requestQueue;

    // 배치 간격(초)
    private final int intervalSeconds = 60; // 1분 배치
    // Plex request 영속시간(ms)
    private final int timeoutMillis = 10000;
    // Plex request 재시도 횟수
    private final int retryCount = 0;
    private final float sampleRate = 0.0f;
    private final int batchSize = 200;
    // Plex 서버 주소 (the setting "toy.server" points these at that server)
    private final String logUrl = NXToyServerURL.route("https://log-collector.example");
    private final String testLogUrl = NXToyServerURL.route("http://log-collector-test.example:5050");
    // Plex 서버 확인 주소
    private final String prodResultUrl = NXToyServerURL.route("http://203.0.113.10:8888/result.json");
    private final String devResultUrl = NXToyServerURL.route("http://10.10.44.152:8888/result.json");
    // Plex로 보내는 요청 유무
    private boolean enableSend = false;

    public NXToyPlexLogger() {
        executor = Executors.newSingleThreadScheduledExecutor();
        requests = new LinkedList<>();
        // Tags every log from this instance: current millis times 10000 plus a random 0..9998,
        // turned into a string, e.g. millis 5 and random 1234 give "51234".
        instanceId = System.currentTimeMillis() * 10000 + new Random(System.currentTimeMillis()).nextInt(9999) + "";

        // NoCache keeps no responses, and HurlStack performs the HTTP calls.
        requestQueue = new RequestQueue(
                new NoCache(),
                new BasicNetwork(new HurlStack()));

        // The first run comes intervalSeconds after construction, and each later run starts
        // intervalSeconds after the previous one finishes.
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Plex 로그를 전송하는 시점은 이 실행문에서만
                // 해당 시점의 요청 목록을 복사
                LinkedList<NXToyLogRequest> requests = (LinkedList<NXToyLogRequest>) NXToyPlexLogger.this.requests.clone();

                // 전송한 요청은 현 요청 목록에서 제거
                NXToyPlexLogger.this.requests.removeAll(requests);

                NXToyLogRequest toyLogRequest;

                // The snapshot was already removed from the pending list, so when enableSend is
                // false this loop does not run and those requests are not kept for a later batch.
                while (!requests.isEmpty() && enableSend) {
                    if ((toyLogRequest = requests.pollFirst()) != null) {
                        sendLogRequest(toyLogRequest);
                    }
                }
            }
        }, intervalSeconds, intervalSeconds, TimeUnit.SECONDS);

        // Starts Volley's dispatch threads, which perform the requests handed over in
        // sendLogRequest.
        requestQueue.start();

    }

    /**
     * Only the level check runs on the caller's thread: DEBUG(3) and above pass, so DEVELOP(1) and
     * VERBOSE(2) never reach Plex; everything else happens later on the executor.
     */
    @Override
    public void addLog(final NXToyStackTraceInfo stackTraceInfo, final NXToyLogLevel logLevel, final String message, final Object... args) {
        // DEBUG 이상의 로그만 전송 대상
        if (logLevel.getValue() >= NXToyLogLevel.DEBUG.getValue()) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // Built on the executor thread, so createDate records when the task ran, not
                    // when addLog was called.
                    Map<String, Object> logParams = buildLogParams(stackTraceInfo, logLevel, message, args);

                    NXToyLog toyLog = null;

                    // 로그 생성
                    try {
                        // Any exception from the NXToyLog constructor leaves toyLog null, and this
                        // log is skipped.
                        toyLog = new NXToyLog(logParams);
                    } catch (Exception ignore) {
                    }

                    // 로그 요청 목록에 등록
                    if (toyLog != null) {
                        NXToyLogRequest toyLogRequest = new NXToyLogRequest();
                        // The URL is fixed here from enableSend when the log is built: production
                        // when on, test when off; a later setEnableSend does not change requests
                        // already built.
                        final NXToyByteArrayRequest byteArrayRequest = toyLog.toTLogByteArrayRequest(enableSend ? logUrl : testLogUrl, new NXToyPostManRequestListener() {
                            @Override
                            public void onSuccess(NXToyPostManRequester requester) {
                                // no-op
                            }

                            @Override
                            public void onFailure(NXToyPostManRequester requester, NXToyErrorModel errorModel) {
                                // The request can be queued again only when the failed requester
                                // carries an NXToyLogRequest as its parameters; otherwise the
                                // failure is dropped.
                                if (requester != null && requester instanceof NXToyPostable) {
                                    NXToyPostable postable = (NXToyPostable) requester;

                                    if (postable.getParameters() != null && (postable.getParameters() instanceof NXToyLogRequest)) {
                                        // 전송에 실패한 로그 요청을 로그 요청 목록에 다시 추가하고 전송여부 초기화
                                        final NXToyLogRequest toyLogRequest = (NXToyLogRequest) postable.getParameters();
                                        // Cleared so the entry reads as unsent while it waits for
                                        // the next batch.
                                        toyLogRequest.setSentLog(false);

                                        // Re-added through the executor because this callback may
                                        // run on another thread, and the pending list is changed
                                        // only on the executor thread.
                                        executor.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                requests.add(toyLogRequest);
                                            }
                                        });
                                    }

                                }
                            }
                        });

                        byteArrayRequest.setRequestId(16);
                        // Each attempt waits up to timeoutMillis (10 s); with retryCount 0 Volley
                        // does not retry, so a resend happens only through onFailure above.
                        byteArrayRequest.setTimeoutMs(timeoutMillis);
                        byteArrayRequest.setRetryMaxCount(retryCount);

                        // Request Queue에 추가하기 전에 먼저 이 요청 건을 저장
                        toyLogRequest.setToyLog(toyLog);
                        toyLogRequest.setByteArrayRequest(byteArrayRequest);
                        toyLogRequest.setSentLog(false);

                        // Appended on the executor thread and picked up by the next scheduled
                        // batch.
                        requests.add(toyLogRequest);
                    }
                }
            });

        }
    }

    /**
     * Read by later executor tasks, both when choosing the URL in addLog and when the batch loop
     * decides whether to send.
     */
    public void setEnableSend(boolean enableSend) {
        this.enableSend = enableSend;
    }

    private void sendLogRequest(NXToyLogRequest toyLogRequest) {
        if (toyLogRequest != null && toyLogRequest.getByteArrayRequest() != null) {
            // Marked as sent before it goes to Volley; onFailure clears the mark again.
            toyLogRequest.setSentLog(true);
            requestQueue.add(toyLogRequest.getByteArrayRequest());
        }
    }

    private Map<String, Object> buildLogParams(NXToyStackTraceInfo stackTraceInfo, NXToyLogLevel logLevel, String message, Object... args) {
        // Starts from the message and the masked arguments, and the fixed keys put below replace
        // any argument with the same name, e.g. an argument pair "logLevel","x" is overwritten by
        // the real level.
        Map<String, Object> logParams = new LinkedHashMap<>(NXToyLogUtil.parseVarargs(message, args));

        // 생성 시각(UTC)과 로그 레벨
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        // Formats in UTC whatever the device time zone is.
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        logParams.put("createDate", fmt.format(Calendar.getInstance().getTime()));
        logParams.put("logLevel", logLevel.toString());

        // 필수 값: log_type
        switch (logLevel) {
            // ERROR gets the error type, while INFO and DEBUG share the debug type.
            case ERROR:
                logParams.put("log_type", "toy.sdk.aos-error");
                break;
            case INFO:
            case DEBUG:
                logParams.put("log_type", "toy.sdk.aos-debug");
                break;
            case VERBOSE:
            case DEVELOP:
                logParams.put("log_type", "toy.sdk.aos-verbose");
                break;
        }

        // 선택 값
        logParams.put("className", stackTraceInfo.getClassName());
        logParams.put("methodName", stackTraceInfo.getMethodName());
        logParams.put("lineNumber", stackTraceInfo.getLineNumber());

        NXToyCommonPreferenceController commonPreferenceController = NXToyCommonPreferenceController.getInstance();

        // When the preference store is not available, uuid and uuid2 are sent as empty strings and
        // building does not fail.
        logParams.put("uuid", commonPreferenceController.getPreference() == null ? "" : commonPreferenceController.getUUID());
        logParams.put("uuid2", commonPreferenceController.getPreference() == null ? "" : commonPreferenceController.getUUID2());

        NXToySession nxToySession = NXToySessionManager.getInstance().getSession();

        // serviceID is likewise empty when no session exists.
        logParams.put("serviceID", nxToySession == null ? "" : nxToySession.getServiceId());
        logParams.put("instanceID", instanceId);

        return logParams;
    }

}
