package kr.co.callalin.android.sns.nxnet.api.request;

/**
 * 넥슨넷 요청 종류
 * 
 *
 */
public enum NXNetRequestType {
	
	/**
	 * getToken, refreshToken and validateToken share the /auth/token path and are told apart by
	 * method and parameters. code is passed as the request tag.
	 */
	getToken(0, "/auth/token"),
	refreshToken(1, "/auth/token"),
	getUserId(2, "/users/me/userid"),
	validateToken(3, "/auth/token"),
	getProfilename(4, "/users/me/profilename"),
	logout(5, "/auth/logout")
	;	
	
	// 요청 코드
	private int code;
	
	// 요청 경로
	private String path;
	
	/**
	 * 넥슨넷 HTTP 요청 종류의 생성자
	 * @param reqType 코드
	 * @param path 요청 경로
	 */
	private NXNetRequestType(int reqType, String path) {
		code = reqType;
		this.path = path;
	}

	/**
	 * 코드 가져오기
	 * @return 요청 코드
	 */
	public int getCode() {
		return code;
	}
	
	/**
	 * Nothing shown ever sets this, so getURL always builds the production URL.
	 */
	private static boolean useStage = false;
	
	private String productionScheme = "https://";
	private String stageScheme = "https://";
	
	private String productionHost = "api.service.example";
	private String stageHost = "api-stage.service.example";
	
	public String getURL() {
		return useStage ? 
				stageScheme + stageHost + path : 
				productionScheme + productionHost + path;
	}
	
}
