package kr.co.callalin.npaccount.auth.result.model;

/**
 * The service's settings as enterToy gives them.
 */
public class NXToyService extends NXToyServiceInfo {
}
