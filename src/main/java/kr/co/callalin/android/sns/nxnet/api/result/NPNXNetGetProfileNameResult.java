/*
 * Gson fills these fields from the profile-name answer's keys of the same names, beside the
 * inherited error fields.
 */
package kr.co.callalin.android.sns.nxnet.api.result;

public class NPNXNetGetProfileNameResult extends NPNXNetResult {

    public String profile_name;
    /**
     * True when the profile name is the default, not one the user set.
     */
    public boolean is_default;
    public String user_no;
}
