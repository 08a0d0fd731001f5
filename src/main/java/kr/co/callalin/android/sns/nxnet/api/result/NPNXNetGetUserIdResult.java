/*
 * Holds the user id and number exactly as the answer's keys name them.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NPNXNetGetUserIdResult extends NPNXNetResult {

    public String user_id;
    public String user_no;
}
