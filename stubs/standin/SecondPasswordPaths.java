// Stand-in for the toy server's second-password paths (part of ToyServer, which can't be had
// either): each user's second password (its state, e-mail, password and wrong tries), kept by
// npsn. A registration and a reset are confirmed by the link of the mail the server sends to the
// password's e-mail (ToyServer.mail; openMailLink is that link). MAX_TRIES wrong passwords in a row lock the password
// until a reset's link is opened.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SecondPasswordPaths {

    static final int MAX_TRIES = 5;

    // The states (authStatus) as the SDK reads them.
    private static final int UNREGISTERED = 0;
    private static final int RESET = 1;
    private static final int PROCESSING = 2;
    private static final int REGISTERED = 3;
    private static final int LOCKED = 4;

    /** A user's second password. */
    private static class Password {
        int status = UNREGISTERED;
        String email = "";
        String password;
        int wrongTries;
        /** The link of the last mail: a reset asked for, else the registration's. */
        boolean resetMailed;
    }

    static final String REGISTRATION_MAIL = "Confirm your second password";
    static final String RESET_MAIL = "Reset your second password";

    private final Map<Long, Password> passwords = new ConcurrentHashMap<>();
    private final ToyServer server;

    private SecondPasswordPaths(ToyServer server) {
        this.server = server;
    }

    static SecondPasswordPaths register(ToyServer server) {
        SecondPasswordPaths paths = new SecondPasswordPaths(server);
        server.toy("/sdk/get2ndPasswordInfo.nx", false, paths::info);
        server.toy("/sdk/register2ndPassword.nx", false, paths::register);
        server.toy("/sdk/send2ndPasswordRegisteredEmail.nx", false, paths::sendMail);
        server.toy("/sdk/reset2ndPassword.nx", false, paths::reset);
        server.toy("/sdk/set2ndPassword.nx", false, paths::set);
        server.toy("/sdk/unregister2ndPassword.nx", false, paths::unregister);
        server.toy("/sdk/verify2ndPassword.nx", false, paths::verify);
        return paths;
    }

    /**
     * The user opens the link of the last mail: a registration is confirmed, or a reset lets the
     * user set a new password (a lock ends with it). False when no mail waits.
     */
    public boolean openMailLink(long npsn) {
        Password password = passwords.get(npsn);
        if (password != null && password.resetMailed) {
            password.resetMailed = false;
            password.status = RESET;
            password.wrongTries = 0;
            return true;
        }
        if (password != null && password.status == PROCESSING) {
            password.status = REGISTERED;
            return true;
        }
        return false;
    }

    private Password of(ToyServer.Call call) {
        return passwords.computeIfAbsent(call.npsn, npsn -> new Password());
    }

    private static String param(ToyServer.Call call, String name) {
        Object value = call.params.get(name);
        return value == null ? "" : value.toString();
    }

    private void info(ToyServer.Call call) {
        Password password = of(call);
        call.result.put("isRequired", 0);
        call.result.put("isReleased", 0);
        call.result.put("authStatus", password.status);
        call.result.put("email", password.email);
        Map<String, Object> terms = new LinkedHashMap<>();
        terms.put("termID", 1);
        terms.put("title", "Second password terms");
        terms.put("contents", "The second password guards your account. Its e-mail receives the mails that confirm its changes.");
        call.result.put("terms", terms);
    }

    /** Registers a password of six digits; the mail to its e-mail confirms it. */
    private void register(ToyServer.Call call) {
        Password password = of(call);
        String digits = param(call, "password");
        if (password.status != UNREGISTERED) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "A second password is registered already.");
        } else if (!digits.matches("[0-9]{6}") || !param(call, "email").contains("@")) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "The e-mail or the password is not valid.");
        } else {
            password.email = param(call, "email");
            password.password = digits;
            password.status = PROCESSING;
            mail(call.npsn, REGISTRATION_MAIL);
        }
        call.result.put("authStatus", password.status);
    }

    private void mail(long npsn, String subject) {
        server.mail(passwords.get(npsn).email, subject, () -> openMailLink(npsn));
    }

    private void sendMail(ToyServer.Call call) {
        Password password = of(call);
        if (password.status != PROCESSING && !password.resetMailed) {
            call.fail(NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_EMAIL_NOT_FOUDN, "No mail waits to be confirmed.");
        } else {
            mail(call.npsn, password.resetMailed ? RESET_MAIL : REGISTRATION_MAIL);
        }
        call.result.put("authStatus", password.status);
    }

    /** Mails the link that lets the user set a new password. */
    private void reset(ToyServer.Call call) {
        Password password = of(call);
        if (password.status == UNREGISTERED || password.status == PROCESSING) {
            call.fail(NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_PASSWORD_NOT_FOUDN, "No second password is registered.");
        } else {
            password.resetMailed = true;
            mail(call.npsn, RESET_MAIL);
        }
        call.result.put("authStatus", password.status);
    }

    /** A new password, once a reset's link was opened. */
    private void set(ToyServer.Call call) {
        Password password = of(call);
        String digits = param(call, "password");
        if (password.status != RESET) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "The password can be set after a reset only.");
        } else if (!digits.matches("[0-9]{6}")) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "The password is not valid.");
        } else {
            password.password = digits;
            password.status = REGISTERED;
        }
        call.result.put("authStatus", password.status);
    }

    private void unregister(ToyServer.Call call) {
        passwords.remove(call.npsn);
        call.result.put("authStatus", UNREGISTERED);
    }

    /** Checks a password; each wrong one in a row counts, the last of MAX_TRIES locks it. */
    private void verify(ToyServer.Call call) {
        Password password = of(call);
        if (password.status == LOCKED) {
            call.fail(NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_LOCKED, "The second password is locked.");
        } else if (password.status != REGISTERED) {
            call.fail(NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_PASSWORD_NOT_FOUDN, "No second password is registered.");
        } else if (password.password.equals(param(call, "password"))) {
            password.wrongTries = 0;
        } else if (++password.wrongTries >= MAX_TRIES) {
            password.status = LOCKED;
            call.fail(NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_LOCKED, "The second password is locked.");
        } else {
            call.fail(NXToyErrorCode.SECOND_PASSWORD_SERVER_ERROR_INVALID_PASSWORD, "Wrong second password.");
        }
        call.result.put("authStatus", password.status);
        call.result.put("remainedCount", password.status == LOCKED ? 0 : MAX_TRIES - password.wrongTries);
    }
}
