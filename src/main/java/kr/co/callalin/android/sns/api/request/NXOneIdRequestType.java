package kr.co.callalin.android.sns.api.request;

public enum NXOneIdRequestType {
    
    //  Name                    Code(index)    URL
    signUpEnable(0, "/mainst/nxo/signup/enable"),
    /**
     * The codes run from 0 to 7 in declaration order, matching each constant's ordinal.
     */
    createSession(1, "/mainst/nxo/session"),
    signin(2, "/mainst/nxo/signin/mobile"),
    getUserInfo(3, "/mainst/nxo/me"),
    refreshToken(4, "/mainst/nxo/oauth2/token/refresh"),
    expireToken(5, "/mainst/nxo/oauth2/token/expire"),
    findPassword(6, "/mainst/nxo/password/find"),
    migrate(7, "/mainst/nxo/signin/mobile/migrate"),
    ;

    private String httpsPrefix = "https://";
    private String httpPrefix = "http://";
    
    // 개발용
    private String testHost = "mt-auth.example";
    // 운영용
    private String host = "m-auth.example";    

    /**
     * This flag is private, false and not changed in this enum, so getAWSURL always takes the
     * https branch with the production host.
     */
    private static boolean testServer = false;
    
    private int code;
    private String path;

    private NXOneIdRequestType(int code, String path) {
        this.code = code;
        this.path = path;
    }
    
    public String getAWSURL() {
    	if (testServer)
    	{
    		return httpPrefix + testHost + path;
    	}
    	return httpsPrefix + host + path;
    }
    public int getCode() {
        return code;
    }
}
