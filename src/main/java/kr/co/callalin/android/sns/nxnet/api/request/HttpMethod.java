/*
 * Lists the two methods a request can use, chosen in each request's onPreExec through
 * setHttpMethod.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

/**
 * The HTTP method of a request; its name() is what the connection sends.
 */
public enum HttpMethod {
    POST,
    GET
}
