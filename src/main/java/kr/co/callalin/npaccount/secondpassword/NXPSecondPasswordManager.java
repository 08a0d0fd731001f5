/*
 * Coordinates the second-password flows over one NXPSecondPassword created together with the
 * manager. The two entry points, verifySecondPassword(Activity, ...) and setupSecondPassword,
 * first check the session's login type. For the default or not-logged-in type, the caller gets an
 * immediate error result with Unregistered status and no request is sent. Otherwise an info
 * request is posted, and a listener built from this manager, the activity and the callback
 * continues the flow. The other actions each wrap one NXPSecondPassword call in a listener made
 * from this manager and the caller's NPListener.
 */
package kr.co.callalin.npaccount.secondpassword;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordViewHandler;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.VerifyInfoListener;
import unnamed.SetupInfoListener;
import unnamed.RegisterListener;
import unnamed.UnregisterListener;
import unnamed.SendEmailListener;
import unnamed.ResetListener;
import unnamed.SetPasswordListener;
import unnamed.VerifyListener;
import unnamed.SecondPasswordManagerHolder;

public class NXPSecondPasswordManager
{
	/**
	 * Created once per manager and exposed to the listeners through getSecondPassword, so every
	 * operation on this manager reads and writes the same state.
	 */
	private NXPSecondPassword secondPassword = new NXPSecondPassword();

	// Lets the holder outside this package create the single instance.
	public NXPSecondPasswordManager(VerifyInfoListener accessTag)
	{
		// Delegates to the private constructor, and the argument is not used.
		this();
	}

	public static NXPSecondPassword getSecondPassword(NXPSecondPasswordManager manager){
		return manager.secondPassword;
	}
	
	private NXPSecondPasswordManager()
	{
	}

	
	/**
	 * Returns whatever the holder supplies. Every getter below reads through that instance's
	 * secondPassword.
	 */
	public static NXPSecondPasswordManager getInstance()
	{
		return SecondPasswordManagerHolder.getInstance();
	}

	
	public NXPSecondPasswordState getStatus()
	{
		return this.secondPassword.getStatus();
	}

	
	public String getEmailId()
	{
		return this.secondPassword.getEmail();
	}

	
	public NXToyTerm getTerms()
	{
		return this.secondPassword.getTerms();
	}

	
	public boolean isRequired()
	{
		return this.secondPassword.isRequired();
	}
	
	
	public int getRemainedCount()
	{
		return this.secondPassword.getRemainedCount();
	}
	
	
	public void verifySecondPassword(Activity activity, NPListener listener)
	{
		int type = NXToySessionManager.getInstance().getSession().getType();
		// Checked before any request is sent. The listener then receives the user-not-found code,
		// a localized message, an empty detail and the VerifySecondPassword tag.
		if (isNotLoggedIn())
		{
			NXToySecondPasswordResult result = new NXToySecondPasswordResult(
					NXToyErrorCode.SECOND_PASSWORD_USER_NOT_FOUND.getCode(),
					NXToyLocaleManager.getInstance()
							.getString(
									R.string.npres_second_password_error_message_not_login_user), "",
					NXToyRequestTag.VerifySecondPassword.getValue());

			// Set to Unregistered's value, 0, so a caller that reads authStatus sees a
			// not-registered state.
			result.result.authStatus = NXPSecondPasswordState.Unregistered.getValue();

			// A null listener is allowed. In that case the result is dropped and nothing else
			// happens.
			if (listener != null)
			{
				listener.onResult(result);
			}
		}
		else
		{
			this.secondPassword.requestInfo(new VerifyInfoListener(this, listener, activity));
		}
	}


	
	public void setupSecondPassword(Activity activity, NPListener listener){
		// Same guard as verification, but the error result carries the SetupSecondPassword tag.
		if (isNotLoggedIn())
        {
            NXToySecondPasswordResult result = new NXToySecondPasswordResult(NXToyErrorCode.SECOND_PASSWORD_USER_NOT_FOUND.getCode(),
                    NXToyLocaleManager.getInstance().getString(R.string.npres_second_password_error_message_not_login_user), "", NXToyRequestTag.SetupSecondPassword.getValue());
                    
            result.result.authStatus = NXPSecondPasswordState.Unregistered.getValue();

            if (listener != null)
            {
                listener.onResult(result);
            }
        }
        else
        {
        	secondPassword.requestInfo(new SetupInfoListener(this, activity, listener));
        }
	}

	
	/**
	 * Builds a new view handler on every call. No state on this manager is read or changed here.
	 */
	public void doProcessBySecondPasswordStatus(Activity activity, NXPSecondPasswordState state, int requestTag,
			NPListener callback)
	{
		NXPSecondPasswordViewHandler viewHandler = new NXPSecondPasswordViewHandler(activity, requestTag, state);
		viewHandler.doProcess(callback);
	}
	
	
	public void registerSecondPassword(String password1, String password2, NPListener callback)
	{
		secondPassword.register(password1, password2, new RegisterListener(this, callback));
	}
	
	public void unreigsterSecondPassword(NPListener callback)
	{
		secondPassword.unregister(new UnregisterListener(this, callback));
	}
	
	
	public void sendSecondPasswordRegisteredEmail(NPListener callback)
	{
		secondPassword.sendRegisteredEmail(new SendEmailListener(this, callback));
	}
	
	
	public void resetSecondPassword(NPListener callback)
	{
		secondPassword.reset(new ResetListener(this, callback));
	}
	
	public void setSecondPassword(String password, NPListener callback)
	{
		secondPassword.setPassword(password, new SetPasswordListener(this, callback));
	}

	
	public void verifySecondPassword(String password, NPListener callback)
	{
		secondPassword.verify(password, new VerifyListener(this, callback));
	}

	
	/**
	 * Reads the session type again on each call, so a login change between calls is seen. Only the
	 * default and not-logged-in types count as not logged in; every other type passes.
	 */
	private boolean isNotLoggedIn()
	{
		int type = NXToySessionManager.getInstance().getSession().getType();
		return type == NXToyLoginType.LoginTypeDefault.getValue()
				|| type == NXToyLoginType.LoginTypeNotLogined.getValue();
	}
}
