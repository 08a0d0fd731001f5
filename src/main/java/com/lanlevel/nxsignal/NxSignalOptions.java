package com.lanlevel.nxsignal;

/**
 * Defaults: prod environment, console logging and launch auto-tracking on, info log level, no
 * config JSON.
 */
public class NxSignalOptions {
    private String environment;
    private boolean outputLoggingToConsole;
    private boolean autoTrackLaunchEvents;
    private String logLevel;
    private String config;
    private String partnerId;

    private String gameId;

    private String serviceId;

    public NxSignalOptions() {
        environment = "prod";
        outputLoggingToConsole = true;
        autoTrackLaunchEvents = true;
        logLevel = "info";
        config = null;
    }

    /**
     * Environment to send Signal events to
     * @return string Environment prod/stage/qa
     */
    public String getEnvironment() {
        return environment;
    }

    /**
     * Set environment to send Signal events to
     *
     @param environment Environment prod/stage/qa
     */
    public void setEnvironment(String environment) {
        // Read by NxSignal.start for the logger and error handler; changing it after start does
        // not update them.
        this.environment = environment;
    }

    /**
     * Check whether logging is output to the console. This is the Android output console from Logcat.
     * @return boolean value of logging to the console.
     */
    public boolean isOutputLoggingToConsole() {
        return outputLoggingToConsole;
    }

    /**
     * Set whether logging is output to the console. This is the Android output console from Logcat.

     @param outputLoggingToConsole If true, logging output will be enabled.
     */
    public void setOutputLoggingToConsole(boolean outputLoggingToConsole) {
        this.outputLoggingToConsole = outputLoggingToConsole;
    }

    /**
     * Get whether launch events will be tracked automatically (app open, app resume, etc)
     @return boolean value of automatically tracking launch events.
     */
    public boolean isAutoTrackLaunchEvents() {
        return autoTrackLaunchEvents;
    }

    /**
     * Sets whether launch events will be tracked automatically (app open, app resume, etc)
     <p>Default value: true</p>
     <p><strong>Note:</strong>&nbsp;Set this to false only if you intend to provide your own launch events through the reportLaunchEvent method.</p>

     @param autoTrackLaunchEvents If true, launch events will be tracked automatically.
     */
    public void setAutoTrackLaunchEvents(boolean autoTrackLaunchEvents) {
        // Checked on every resume and every manual launch report, so a change takes effect on the
        // next call.
        this.autoTrackLaunchEvents = autoTrackLaunchEvents;
    }

    /**
     * Get the config json string
     @return config json string
     */
    public String getConfig() {
        return config;
    }

    /**
     * Set the config json string
     *
     @param config Signal configuration json
     */
    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Get logging level
     @return name of the log level
     */
    public String getLogLevel() {
        return logLevel;
    }

    /**
     * Set logging level
     *
     @param logLevelStr name of the log level to be set
     */
    public void setLogLevel(String logLevelStr) {
       logLevel = logLevelStr;
    }

    public String getPartner_id() {
        return partnerId;
    }

    public void setPartner_id(String partner_id) {
        this.partnerId = partner_id;
    }

    public String getGame_id() {
        return gameId;
    }

    public void setGame_id(String game_id) {
        this.gameId = game_id;
    }

    public String getService_id() {
        return serviceId;
    }

    public void setService_id(String service_id) {
        this.serviceId = service_id;
    }
}
