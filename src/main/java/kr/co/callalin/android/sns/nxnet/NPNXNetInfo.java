/*
 * Holds the product id, secret key and redirect uri read from preferences, plus the ticket copied
 * in just before a token request. It is a plain mutable holder with no checks of its own; the
 * plugin's existInfo validates the first three.
 */
package kr.co.callalin.android.sns.nxnet;

public class NPNXNetInfo {

	
	private String productId;
	private String secretKey;
	private String redirectUri;
	private String ticket;
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getSecretKey() {
		return secretKey;
	}
	public void setSecretKey(String secreyKey) {
		this.secretKey = secreyKey;
	}
	public String getRedirectUri() {
		return redirectUri;
	}
	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	

	
	
}
