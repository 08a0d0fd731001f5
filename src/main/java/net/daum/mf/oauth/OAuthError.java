package net.daum.mf.oauth;

/**
 * User-facing Korean messages used as fallbacks when the server sends no error_description.
 */
public abstract class OAuthError {
    // 유효한 인증 요청이 아닌 경우 (error_code: invalid_request)
    public static final String OAuthErrorMessageInvalidAuthorizationRequest = "유효한 인증 요청이 아닙니다.";

    // 승인되지 않은 Client 인 경우 (error_code: unauthorized_client)
    public static final String OAuthErrorMessageUnauthorizedClient = "승인되지 않은 Client입니다.";

    // Resource Owner 가 승인 거부한 경우 (error_code: access_denied)
    public static final String OAuthErrorMessageAccessDenied = "사용자가 승인을 거부했습니다.";

    // 지원하지 않은 Response Type 인 경우 (error_code: unsupported_response_type)
    public static final String OAuthErrorMessageUnsupportedResponseType = "지원하지 않는 인증 방식입니다.";

    // 유효하지 않은 권한 요청인 경우 (error_code: invalid_scope)
    public static final String OAuthErrorMessageInvalidScope = "유효한 권한 요청이 아닙니다.";

    /**
     * Shown for temporary server failures.
     */
    public static final String OAuthErrorMessageServer = "일시적인 오류로 접속하지 못했습니다. 잠시 후 다시 시도 해주세요.";

    public static final String OAuthErrorMessageServiceNotFounde = "서비스를 찾을 수 없습니다.";

    // 유효한 토큰이 아닌 경우
    public static final String OAuthErrorMessageInvalidToken = "유효한 토큰이 아닙니다.";

    // 유효하지 않은 정보 조회 요청
    public static final String OAuthErrorMessageInvalidResourceRequest = "정상적인 요청이 아닙니다.";

    /**
     * Shown when the token lacks the scope a request needs.
     */
    public static final String OAuthErrorMessageInsufficientScope = "요청 권한이 부족합니다.";

    // 알 수 없는 경우
    public static final String OAuthErrorMessageUnknown = "알 수 없는 이유로 성공하지 못했습니다. 잠시 후 다시 시도 해주세요.";
    /**
     * Shown when the network is unavailable.
     */
    public static final String OAuthErrorMessageNework = "네트워크가 원활하지 않습니다. 확인 후 다시 시도해 주세요.";
}
