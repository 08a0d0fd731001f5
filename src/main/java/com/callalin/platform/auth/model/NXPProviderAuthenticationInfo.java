package com.callalin.platform.auth.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.callalin.core.util.NXJsonUtil;
import com.callalin.core.util.NXStringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds login credentials in one of two forms, a String password or a char[] password. Each
 * constructor family sets one form and leaves the other null.
 */
public class NXPProviderAuthenticationInfo {
    private int loginType;
    private String id;
    private String password;
    /**
     * The array is kept as passed, not copied, so clearPasswordChars also wipes the caller's
     * array.
     */
    private char[] passwordChars;
    private String email;
    private String fbBizToken;

    /**
     Constructor for creating an instance of {@link NXPProviderAuthenticationInfo}.
     @param loginType Login type.
     @param id Id.
     @param password Password.
     */
    public NXPProviderAuthenticationInfo(int loginType, @Nullable String id, @Nullable String password) {
        this(loginType, id, password, null);
    }

    /**
     Constructor for creating an instance of {@link NXPProviderAuthenticationInfo}.
     @param loginType Login type.
     @param id Id.
     @param password Password.
     @param email Email.
     */
    public NXPProviderAuthenticationInfo(int loginType, @Nullable String id, @Nullable String password, @Nullable String email) {
        this(loginType, id, password, email, null);
    }

    /**
     Constructor for creating an instance of {@link NXPProviderAuthenticationInfo}.
     @param loginType Login type.
     @param id Id.
     @param password Password.
     @param email Email.
     @param fbBizToken Facebook business token.
     */
    public NXPProviderAuthenticationInfo(int loginType, @Nullable String id, @Nullable String password, @Nullable String email, @Nullable String fbBizToken) {
        this.loginType = loginType;
        this.id = id;
        this.password = password;
        this.email = email;
        this.fbBizToken = fbBizToken;
        this.passwordChars = null;
    }

    /**
     Constructor for creating an instance of {@link NXPProviderAuthenticationInfo}.
     @param loginType Login type.
     @param id Id.
     @param passwordChars Password.
     */
    public NXPProviderAuthenticationInfo(int loginType, @Nullable String id, @Nullable char[] passwordChars) {
        this(loginType, id, passwordChars, null);
    }

    /**
     Constructor for creating an instance of {@link NXPProviderAuthenticationInfo}.
     @param loginType Login type.
     @param id Id.
     @param passwordChars Password.
     @param email Email.
     */
    public NXPProviderAuthenticationInfo(int loginType, @Nullable String id, @Nullable char[] passwordChars, @Nullable String email) {
        this(loginType, id, passwordChars, email, null);
    }

    /**
     Constructor for creating an instance of {@link NXPProviderAuthenticationInfo}.
     @param loginType Login type.
     @param id Id.
     @param passwordChars Password.
     @param email Email.
     @param fbBizToken Facebook business token.
     */
    public NXPProviderAuthenticationInfo(int loginType, @Nullable String id, @Nullable char[] passwordChars, @Nullable String email, @Nullable String fbBizToken){
        this.loginType = loginType;
        this.id = id;
        this.passwordChars = passwordChars;
        this.email = email;
        this.fbBizToken = fbBizToken;
        this.password = null;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * The constructors accept a null id, so this can still return null despite the annotation.
     */
    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public char[] getPasswordChars() {
        return passwordChars;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getFbBizToken() {
        return fbBizToken;
    }

    /**
     * Overwrites the password characters with '\0' in place. The reference is kept, so
     * getPasswordChars afterwards returns the zeroed array, not null. The String password is not
     * affected.
     */
    public void clearPasswordChars() {
        if (passwordChars != null) {
            Arrays.fill(passwordChars, '\0');
        }
    }

    /**
     * The password is always written as "hidden" and the email is masked. The id and fbBizToken
     * are written as stored.
     */
    @Override
    public String toString() {
        Map map = new HashMap();
        map.put("loginType", loginType);
        map.put("id", id);
        map.put("pw", "hidden");
        map.put("email", NXStringUtil.getMaskedEmail(email));
        map.put("fbBizToken", fbBizToken);
        return NXJsonUtil.toJsonString(map);
    }
}
