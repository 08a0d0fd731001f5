/*
 * Holds one account's second-password state and sends each second-password operation as a request
 * through the shared request postman. Each public action builds a request object, posts it, and
 * passes a callback that receives this instance and the caller's listener, so outcomes arrive
 * asynchronously and never as return values. The fields are private and change only through the
 * private setters, which code outside the class reaches through the static ...Of helpers. The
 * getters read the fields back, and the required and released ints are reported as booleans.
 */
package kr.co.callalin.npaccount.secondpassword;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToyTerm;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.request.NXToyGet2ndPasswordInfoRequest;
import kr.co.callalin.npaccount.secondpassword.request.NXToyRegister2ndPasswordRequest;
import kr.co.callalin.npaccount.secondpassword.request.NXToyReset2ndPasswordRequest;
import kr.co.callalin.npaccount.secondpassword.request.NXToySend2ndPasswordRegisteredEmailRequest;
import kr.co.callalin.npaccount.secondpassword.request.NXToySet2ndPasswordRequest;
import kr.co.callalin.npaccount.secondpassword.request.NXToyUnregister2ndPasswordRequest;
import kr.co.callalin.npaccount.secondpassword.request.NXToyVerify2ndPasswordRequest;

import unnamed.RequestInfoCallback;
import unnamed.RegisterCallback;
import unnamed.SendEmailCallback;
import unnamed.UnregisterCallback;
import unnamed.SetPasswordCallback;
import unnamed.ResetCallback;
import unnamed.VerifyCallback;

public class NXPSecondPassword
{
	/**
	 * Starts at 10 and keeps that value until setRemainedCountOf writes another one.
	 * getRemainedCount returns it unchanged.
	 */
	private int remainedCount = 10;
	
	/**
	 * Stored as an int flag. isRequired returns true only when it is exactly 1, so 0, 2 or -1 all
	 * read as false.
	 */
	private int required = 0;

	private int released = 0;

	private String email = "";

	/**
	 * A new instance reports Unregistered until setStatusOf changes it. terms stays null until
	 * setTermsOf is called.
	 */
	private NXPSecondPasswordState status = NXPSecondPasswordState.Unregistered;
	private NXToyTerm terms;
	
	 
	/**
	 * Static access to the private status. It throws NullPointerException when secondPassword is
	 * null, and so do the ...Of setters below.
	 */
	public static NXPSecondPasswordState statusOf(NXPSecondPassword secondPassword){
		return secondPassword.status;
	}
	
	/**
	 * These static helpers are the only route from outside the class to the private setters.
	 * Values are stored as given, with no range or null check.
	 */
	public static void setRequiredOf(NXPSecondPassword secondPassword, int required){
		secondPassword.setRequired(required);
	}
	
	public static void setTermsOf(NXPSecondPassword secondPassword, NXToyTerm terms){
		secondPassword.setTerms(terms);
	}
	
	public static void setEmailOf(NXPSecondPassword secondPassword, String email){
		secondPassword.setEmail(email);
	}
	
	public static void setStatusOf(NXPSecondPassword secondPassword, NXPSecondPasswordState status){
		secondPassword.setStatus(status);
	}
	
	public static void setReleasedOf(NXPSecondPassword secondPassword, int released){
		secondPassword.setReleased(released);
	}
	
	public static void setRemainedCountOf(NXPSecondPassword secondPassword, int remainedCount){
		secondPassword.setRemainedCount(remainedCount);
	}
	
	/**
	 * Package-private, so only code in this package can create an instance.
	 */
	NXPSecondPassword()
	{
	}

	
	/**
	 * Nothing here changes synchronously: right after this returns, the getters still give the old
	 * values. The callback holds this instance together with the listener.
	 */
	public void requestInfo(NXPSecondPasswordListener listener)
	{
		NXToyGet2ndPasswordInfoRequest request = new NXToyGet2ndPasswordInfoRequest();
		
		NXToyRequestPostman.getInstance().postRequest(request, new RequestInfoCallback(this, listener));
	}
	
	
	/**
	 * Both passwords go into the request as given, with no comparison here. password1 is also
	 * handed to the callback.
	 */
	public void register(String password1, String password2, NXPSecondPasswordListener listener)
	{
		NXToyRegister2ndPasswordRequest request = new NXToyRegister2ndPasswordRequest(password1, password2);
		
		NXToyRequestPostman.getInstance().postRequest(request, new RegisterCallback(this, password1, listener));
	}
	
	
	public void sendRegisteredEmail(NXPSecondPasswordListener listener)
	{
		NXToySend2ndPasswordRegisteredEmailRequest request = new NXToySend2ndPasswordRegisteredEmailRequest();

		NXToyRequestPostman.getInstance().postRequest(request, new SendEmailCallback(this, listener));
	}
	
	
	public void unregister(NXPSecondPasswordListener listener)
	{
		NXToyUnregister2ndPasswordRequest request = new NXToyUnregister2ndPasswordRequest();

		NXToyRequestPostman.getInstance().postRequest(request, new UnregisterCallback(this, listener));
	}
	
	
	/**
	 * Same pattern as the other actions: one request object, posted once, with a callback that
	 * wraps this instance and the listener.
	 */
	public void setPassword(String password, NXPSecondPasswordListener listener)
	{
		NXToySet2ndPasswordRequest request = new NXToySet2ndPasswordRequest(password);

		NXToyRequestPostman.getInstance().postRequest(request, new SetPasswordCallback(this, listener));
	}
	
	
	public void reset(NXPSecondPasswordListener listener)
	{
		NXToyReset2ndPasswordRequest request = new NXToyReset2ndPasswordRequest();
		
		NXToyRequestPostman.getInstance().postRequest(request, new ResetCallback(this, listener));
	}
	
	public void verify(String password, NXPSecondPasswordListener listener)
	{
		NXToyVerify2ndPasswordRequest request = new NXToyVerify2ndPasswordRequest(password);
		
		NXToyRequestPostman.getInstance().postRequest(request, new VerifyCallback(this, listener));
	}
	
	
	public boolean isRequired()
	{
		return this.required == 1;
	}
	
	
	/**
	 * Same rule as isRequired: only a stored value of exactly 1 gives true.
	 */
	public boolean isReleased()
	{
		return this.released == 1;
	}

	
	public String getEmail()
	{
		return this.email;
	}

	
	public NXPSecondPasswordState getStatus()
	{
		return this.status;
	}

	
	public NXToyTerm getTerms()
	{
		return this.terms;
	}
	
	public int getRemainedCount()
	{
		return this.remainedCount;
	}
	
	
	private void setRequired(int required)
	{
		this.required = required;
	}
	
	
	private void setReleased(int released)
	{
		this.released = released;
	}
	
	
	private void setEmail(String email)
	{
		this.email = email;
	}

	
	private void setStatus(NXPSecondPasswordState status)
	{
		this.status = status;
	}

	
	private void setTerms(NXToyTerm terms)
	{
		this.terms = terms;
	}
	
	private void setRemainedCount(int remainedCount)
	{
		this.remainedCount = remainedCount;
	}
	
	
	/**
	 * Receives the outcome of the asynchronous actions. onSuccess carries a state and onFail
	 * carries the error result.
	 */
	public static interface NXPSecondPasswordListener
	{
		public void onSuccess(NXPSecondPasswordState result);
		
		public void onFail(NXToyResult error);
	}
}
