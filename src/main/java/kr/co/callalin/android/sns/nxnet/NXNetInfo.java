package kr.co.callalin.android.sns.nxnet;

/**
 * 넥슨넷 인증을 위해 필요한 정보를 담는클래스
 */
public class NXNetInfo {
	private String productId;
	private String secretKey;
	private String redirectUri;
	private String ticket;
	
	/**
	 * 상품 고유 번호를 반환
	 * 
	 * @return 상품고유번호
	 */
	public String getProductId() {
		return productId;
	}
	
	/**
	 * Redirect URi값을 반환<br>
	 * 
	 * @return RedirectUri값
	 */
	public String getRedirectUri() {
		return redirectUri;
	}
	
	/**
	 * 시크릿키를 반환
	 * 
	 * @return 시크릿키
	 */
	public String getSecretKey() {
		return secretKey;
	}
	
	/**
	 * 티켓정보를 리턴
	 * 
	 * @return 티켓정보
	 */
	public String getTicket() {
		return ticket;
	}
	
	/**
	 * 상품고유번호 설정
	 * @param productId 상품고유번호
	 */
	public void setProductId(String productId) {
		this.productId = productId;		
	}
	
	/**
	 * Redirect uri 설정
	 * @param uri Redirect uri
	 */
	public void setRedirectUri(String uri) {
		this.redirectUri = uri;
	}
	
	/**
	 * 시크릿키 설정
	 * @param secretKey 시크릿키
	 */
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;		
	}
	
	/**
	 * 티켓정보값 설정
	 * @param ticket 티켓정보
	 */
	public void setTicket(String ticket) {
		this.ticket = ticket;		
	}
}
