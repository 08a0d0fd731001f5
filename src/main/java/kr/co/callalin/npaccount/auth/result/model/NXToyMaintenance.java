package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * A maintenance of the service, as enterToy reports it.
 */
public class NXToyMaintenance extends NXClassInfo {
}
