// Stand-in for the toy server's account paths (part of ToyServer, which can't be had either):
// enter, sign-in, the npsn of an account, logout, withdrawal and recovery, the user's and the
// service's info. It keeps the accounts it signed in (by login type and id; a guest by its device
// key), which of them are withdrawn, and hands out tokens through ToyServer. The service's policy
// API version is 1 unless the setting "toy.policyApiVer" (a system property) gives another.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BinaryOperator;

public class AccountPaths {

    /** Days a withdrawn user can still be recovered. */
    static final int WITHDRAW_DAYS = 30;

    /** A user of the service. */
    public static class Account {
        public final long npsn;
        public final int memType;
        public final String id;
        public String passwd;
        public boolean withdrawn;
        public int pushAgree;

        Account(long npsn, int memType, String id, String passwd) {
            this.npsn = npsn;
            this.memType = memType;
            this.id = id;
            this.passwd = passwd;
        }
    }

    private final ToyServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<Long, Account> byNpsn = new ConcurrentHashMap<>();
    private final AtomicLong nextNpsn = new AtomicLong(100000001L);
    /** The sign-ins answered USING_NPSN_USER_NEED_RESOLVE, by device and account: the same sign-in again logs in. */
    private final Set<String> resolving = ConcurrentHashMap.newKeySet();

    /**
     * The providers that vouch for the credentials of a login type (its id and password or token):
     * each gives the id of the provider's user they stand for, or null when it refuses them.
     */
    final Map<Integer, BinaryOperator<String>> providers = new ConcurrentHashMap<>();

    private AccountPaths(ToyServer server) {
        this.server = server;
    }

    static AccountPaths register(ToyServer server) {
        AccountPaths paths = new AccountPaths(server);
        paths.providers.put(1, PortalPaths::webAccountUser);
        paths.providers.put(8, PortalPaths::tokenUser);
        server.toy("/sdk/enterToy.nx", true, paths::enter);
        server.toy("/sdk/getSvcInfo.nx", true, paths::serviceInfo);
        server.toy("/sdk/signIn.nx", true, paths::signIn);
        server.toy("/sdk/getNPSN.nx", true, paths::npsn);
        server.toy("/sdk/recoverUser.nx", true, paths::recover);
        server.toy("/sdk/logoutSVC.nx", false, paths::logout);
        server.toy("/sdk/unregisterSVC.nx", false, paths::unregister);
        server.toy("/sdk/getUserInfo.nx", false, paths::userInfo);
        return paths;
    }

    /** The account of an npsn, or null. */
    public Account account(long npsn) {
        return byNpsn.get(npsn);
    }

    /** The account that signs in with a login type's id (its own or one it linked), or null. */
    public Account account(int memType, String id) {
        return accounts.get(key(memType, id, null));
    }

    /** Links a login type's id to an npsn's account: a sign-in with it signs in to that account. */
    void link(long npsn, int memType, String id) {
        accounts.put(key(memType, id, null), new Account(npsn, memType, id, null));
    }

    /**
     * Moves a guest's account to another device (a data restore): that device's guest signs in to
     * it from now on, the device it was backed up on no longer.
     */
    void moveGuest(long npsn, String device) {
        Account account = byNpsn.get(npsn);
        accounts.values().remove(account);
        account.passwd = device;
        accounts.put(key(9999, account.id, device), account);
    }

    /** Unlinks the login type that an npsn's account linked. */
    void unlink(long npsn, int memType) {
        accounts.values().removeIf(account -> account.npsn == npsn && account.memType == memType && byNpsn.get(npsn) != account);
    }

    /** The SNS logins (Facebook, Twitter, Google, LEGO ID): their service vouches for the token, a new one each sign-in. */
    private static boolean sns(int memType) {
        return memType == 101 || memType == 102 || memType == 103 || memType == 106;
    }

    /** An account's key: its login type and id; a guest's id is its device key (the password). */
    private static String key(int memType, String id, String passwd) {
        return memType + ":" + (memType == 9999 ? passwd : id);
    }

    private static int memType(ToyServer.Call call) {
        return ((Number) call.params.getOrDefault("memType", -1)).intValue();
    }

    /**
     * The id that a call's credentials stand for: the provider's user where one vouches for the
     * login type, else the id given; null when the provider refuses them.
     */
    private String id(ToyServer.Call call) {
        BinaryOperator<String> provider = providers.get(memType(call));
        String id = (String) call.params.get("userID");
        return provider == null ? id : provider.apply(id, (String) call.params.get("passwd"));
    }

    Account find(ToyServer.Call call) {
        String id = id(call);
        return id == null && providers.containsKey(memType(call)) ? null : accounts.get(key(memType(call), id, (String) call.params.get("passwd")));
    }

    /** Whether a call's password is the account's (a guest's, an SNS token and a provider's were checked by find). */
    private boolean passwordOf(ToyServer.Call call, Account account) {
        int memType = memType(call);
        return memType == 9999 || sns(memType) || providers.containsKey(memType) || account.passwd.equals(call.params.get("passwd"));
    }

    private static Map<String, Object> service() {
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("title", "Security");
        service.put("clientId", "standin-client");
        service.put("loginUIType", "1");
        service.put("useMemberships", Arrays.asList(1, 3, 4, 5, 8, 101, 102, 103, 106, 9998, 9999));
        service.put("termsApiVer", 1);
        service.put("policyApiVer", Integer.getInteger("toy.policyApiVer", 1));
        return service;
    }

    private void enter(ToyServer.Call call) {
        call.result.put("country", call.headers.getFirst("acceptCountry"));
        call.result.put("service", service());
        call.result.put("termsAgree", server.terms.termsAgree(call.npsn));
        call.result.put("maintenance", new ArrayList<>());
        call.result.put("basePlate", server.plates.basePlates());
        call.result.put("endBanner", server.plates.endingBanner());
    }

    private void serviceInfo(ToyServer.Call call) {
        call.result.putAll(service());
    }

    /**
     * Signs in: the account of the login type and id, made on its first sign-in (with the npsn of
     * the guest that signs in with it, who keeps its data); an email account only signs up
     * (signUpNPAA). A withdrawn account answers WITHDRAWAL_PROCESSING_BY_THE_USER until it is
     * recovered; a wrong password is refused. Where a provider vouches for the login type, the
     * account is its user's, and the provider checks the password or token. A guest who signs in
     * to an account of another npsn (whose data the guest's would not join) is answered
     * USING_NPSN_USER_NEED_RESOLVE; the same sign-in again from the device is the player's yes.
     */
    void signIn(ToyServer.Call call) {
        int memType = memType(call);
        String passwd = (String) call.params.get("passwd");
        String id = id(call);
        Account account = find(call);
        if ((id == null && providers.containsKey(memType)) || (account == null && memType == 4) || (account != null && !passwordOf(call, account))) {
            call.fail(NXToyErrorCode.EMAIL_LOGIN_PASSWORD_INVALID, "Wrong id or password.");
            return;
        }
        if (account == null) {
            account = open(call, memType, id, passwd);
        } else if (sns(memType)) {
            account.passwd = passwd;
        }
        if (byNpsn.get(account.npsn).withdrawn) {
            call.fail(NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER, "The user is being withdrawn.");
            call.result.put("withdrawExpiresIn", WITHDRAW_DAYS);
            return;
        }
        Account guest = byNpsn.get(call.npsn);
        if (guest != null && guest.memType == 9999 && memType != 9999 && account.npsn != call.npsn
                && resolving.add(call.params.get("uuid") + ":" + account.npsn)) {
            call.fail(NXToyErrorCode.USING_NPSN_USER_NEED_RESOLVE, "The account is another game account's.");
            return;
        }
        resolving.remove(call.params.get("uuid") + ":" + account.npsn);
        loggedIn(call, account);
    }

    /**
     * A new account of a login type and id, with the npsn of the guest that signs in with it (who
     * keeps its data) or a new one.
     */
    Account open(ToyServer.Call call, int memType, String id, String passwd) {
        long npsn = call.npsn > 0 && byNpsn.containsKey(call.npsn) && byNpsn.get(call.npsn).memType == 9999 && memType != 9999
                ? call.npsn : nextNpsn.getAndIncrement();
        Account account = new Account(npsn, memType, id, passwd);
        accounts.put(key(memType, id, passwd), account);
        byNpsn.put(npsn, account);
        call.result.put("isNewUser", 1);
        return account;
    }

    void loggedIn(ToyServer.Call call, Account account) {
        call.result.put("npSN", account.npsn);
        call.result.put("npToken", server.issueToken(account.npsn));
        call.result.put("umKey", "um" + Long.toString(account.npsn, 36));
        call.result.put("termsAgree", server.terms.termsAgree(account.npsn));
    }

    /** The npsn of an account; an account the server doesn't know has none. */
    private void npsn(ToyServer.Call call) {
        Account account = find(call);
        if (account == null) {
            call.fail(NXToyErrorCode.NPSN_NOT_FOUND, "Can not find NPSN");
            return;
        }
        call.result.put("npsn", account.npsn);
    }

    /** Recovers a withdrawn account with its credentials, and signs it in. */
    void recover(ToyServer.Call call) {
        Account account = find(call);
        if (account == null || !passwordOf(call, account)) {
            call.fail(NXToyErrorCode.RECOVERY_USER_WRONG_ID_PW_ERROR, "Wrong id or password.");
            return;
        }
        byNpsn.get(account.npsn).withdrawn = false;
        loggedIn(call, account);
    }

    private void logout(ToyServer.Call call) {
        server.expireToken(call.npsn);
    }

    private void unregister(ToyServer.Call call) {
        Account account = byNpsn.get(call.npsn);
        if (account != null) {
            account.withdrawn = true;
        }
        server.expireToken(call.npsn);
    }

    private void userInfo(ToyServer.Call call) {
        Account account = byNpsn.get(call.npsn);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("npsn", call.npsn);
        user.put("memType", account == null ? 9999 : account.memType);
        user.put("memID", account == null || account.memType == 9999 ? "" : account.id);
        call.result.put("npsn", call.npsn);
        call.result.put("npsnString", String.valueOf(call.npsn));
        call.result.put("npaCode", "NPA" + Long.toString(call.npsn, 36).toUpperCase());
        call.result.put("pushAgree", account == null ? 0 : account.pushAgree);
        if (account != null && account.memType == 5) {
            // A Daum login's user: its name on Daum (the id the Daum service gave).
            call.result.put("nkUserInfo", Map.of("NickName", account.id));
        } else if (account != null && account.memType == 1) {
            // A web account's user: its serial number, name and picture on the portal.
            call.result.put("nkUserInfo", PortalPaths.profile(account.id, server.url()));
        }
        call.result.put("npsnUserInfo", user);
    }
}
