/*
 * Names each token-service call with a numeric code and a path. getURL joins the scheme and host,
 * routed through NXToyServerURL, with that path. The code becomes the URL request's code and the
 * tag on error results.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import com.callalin.core.requestpostman.constants.NXToyServerURL;

public enum NPNXNetRequestType {


    getToken(0, "/auth/token"),
    refreshToken(1,"/auth/token"),
    getUserId(2, "/users/me/userid"),
    validateToken(3, "/auth/token"),
    getProfilename(4,"/users/me/profilename"),
    logout(5,"/auth/logout"),
    ;

    private int code;
    private String path;
    /**
     * When true, getURL uses the stage scheme and host instead of the production ones. It starts
     * false.
     */
    private static boolean useStage = false;
    private String prodScheme="https://";
    private String stageScheme="https://";
    private String prodHost="api.service.example";
    private String stageHost="api-stage.service.example";


    NPNXNetRequestType(int code, String path) {

        this.code = code;
        this.path = path;
    }

    public int getCode() {
        return this.code;
    }

    public String getURL() {
        if(useStage ==true){
            return NXToyServerURL.route(stageScheme+stageHost)+path;
        }else{
            return NXToyServerURL.route(prodScheme+prodHost)+path;
        }
    }

}
