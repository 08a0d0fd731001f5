/*
 * Sends email-account requests (registration check, password reset, user-number lookup, sign-in
 * and sign-up) through NXToyRequestFactory, building each one with the NXToySession stored by
 * setToySession. Every method follows the same steps: create the typed request, fill it from the
 * arguments, attach a listener that gets this manager and the caller's listener, then call
 * execAsync, so results arrive only through that listener. setToySession has to run first; until
 * then the field is null, and null is what the factory receives.
 */
package kr.co.callalin.android.sns.manager;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.toy.api.request.NXToyCheckEmailAccountRegisteredRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountResetPasswordRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountSignUpRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.EmailCheckAccountRegisteredListener;
import unnamed.EmailSignInListener;
import unnamed.EmailSignUpListener;
import unnamed.EmailFindPasswordListener;
import unnamed.EmailQueryNpsnListener;

public class NXEmailManager implements NXToyEmailAdapter {
	public Context mContext;
	/**
	 * Set only by setToySession and shared by all requests this manager makes.
	 */
	private NXToySession session;

	public NXEmailManager (Context context) {
		mContext = context;
	}

	@Override
	public void checkAccountRegistered( String userID, Bundle extra, NXToyEmailListener listener) {
		// The listener gets a new empty Bundle; the caller's extra argument is not passed on here
		// or in any other method.
		Bundle paramBundle = new Bundle();
		NXToyCheckEmailAccountRegisteredRequest request = (NXToyCheckEmailAccountRegisteredRequest)NXToyRequestFactory.createRequest(NXToyRequestType.CheckEmailAccountRegistered, session);
		request.setUserID(userID);
		request.setListener(new EmailCheckAccountRegisteredListener (this, paramBundle, listener));
		request.execAsync();
	}

	/**
	 * NXEmailManager의 계정 비밀번호 재설정을 호출하는 메소드 입니다.
	 * @param userID : 계정의 아이디.
     * @param listener : 공통 인터페이스를 받기위해 필요한 인자값.
     */

	@Override
	public void findPassword( String userID, Bundle extra, NXToyEmailListener listener) {
		Bundle paramBundle = new Bundle();
		NXToyEmailAccountResetPasswordRequest request=(NXToyEmailAccountResetPasswordRequest) NXToyRequestFactory.createRequest(NXToyRequestType.EmailAccountResetPassword, session);
		request.setUserID(userID);
		request.setListener(new EmailFindPasswordListener(this, listener, paramBundle));
		request.execAsync();
	}

	/**
	 * NXEmailManager의 엔피센의 고유번호를 요청하기 위한 메소드 입니다.
	 * @param listener : 공통 인터페이스를 받기위해 필요한 인자값.
     */

	@Override
	public void queryNpsn(String id, String token, Bundle extra, NXToyEmailListener listener) {
		NXToyGetNpsnRequest request = (NXToyGetNpsnRequest)NXToyRequestFactory.createRequest(NXToyRequestType.GetNpsnWithEmail, session);
		request.set(id, token, 4);
		request.setListener(new EmailQueryNpsnListener(this, listener));
		request.execAsync();
	}

	/**
	 *  NXEmailManager의 NXToySession에 추가함.
	 * @param session 메일계정에 대한 세션값이 셋팅된다.
     */
	@Override
	public void setToySession(NXToySession session) {
		this.session = session;
	}


	/** 토이계정의  로그인처리  메소드 입니다. */
	@Override
	public void signIn(String id, String token, Bundle extra, NXToyEmailListener listener) {
		Bundle paramBundle = new Bundle();
		// The login type 4 both picks the request type and is passed to set, so the two must
		// change together; queryNpsn also passes 4.
		NXToyLoginRequest request = (NXToyLoginRequest)NXToyRequestFactory.createRequest(NXToyRequestType.getTypeFromLoginType(4), session);
		request.set(id, token, 4);
		request.setListener(new EmailSignInListener(this, paramBundle, listener));
		request.execAsync();


	}


	/** 토이계정을 생성하기위하여 호출된다.  */
	@Override
	public void signUp(String id, String token, Bundle extra, NXToyEmailListener listener) {
		Bundle paramBundle = new Bundle();
		NXToyEmailAccountSignUpRequest request = (NXToyEmailAccountSignUpRequest)NXToyRequestFactory.createRequest(NXToyRequestType.EmailAccountSignUp, session);
		// Unlike signIn and queryNpsn, the sign-up request takes no login type.
		request.set(id, token);
		request.setListener(new EmailSignUpListener(this, paramBundle, listener));
		request.execAsync();
	}


}
