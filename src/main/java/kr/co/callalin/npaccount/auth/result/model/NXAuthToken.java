/*
 * Plain holder of public fields for one SNS token; secretToken stays null unless it is set.
 */
package kr.co.callalin.npaccount.auth.result.model;

/**
 * The access token of a connected SNS: the service's name and its token (and secret, where the
 * service has one).
 */
public class NXAuthToken {
    public String sns;
    public String accessToken;
    public String secretToken;
}
