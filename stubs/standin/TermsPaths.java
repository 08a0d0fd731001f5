// Stand-in for the toy server's terms and policy paths (part of ToyServer, which can't be had
// either): the service's terms and which of them login asks for, each user's answers to them, and
// the policies each user set (the consignment of personal information, the phone number, the
// e-mail and the birth of the settlement fund's age check); and the page host's pages of the terms.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TermsPaths {

    /** The policies' codes: the settlement fund's age check (years, under age, of age) and Korea's phone-number collection. */
    static final int SETTLEMENT_YEARS = 2502, SETTLEMENT_UNDER_AGE = 2503, SETTLEMENT_OF_AGE = 2504, PHONE_NUMBER = 2505, DONE = 2501;
    /** Mobile country code of Korea's networks, where the phone-number collection policy applies. */
    static final int KOREA_MCC = 450;
    static final int ADULT_AGE = 20;
    static final int AGREE = 1, DISAGREE = 2;

    /** What a user set: answers by term id, the consignment (0 none, 1 agreed, 2 declined) and the policies. */
    public static class User {
        public final Map<Integer, Integer> answers = new ConcurrentHashMap<>();
        public volatile int consignment;
        public volatile String phoneNumber;
        public volatile int phoneState;
        public volatile String email;
        public volatile int emailState;
        public volatile String birth;
    }

    private final ToyServer server;
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    /** The terms that login asks each user to agree to: none until the service sets some. */
    private final Set<Integer> loginTerms = ConcurrentHashMap.newKeySet();

    private TermsPaths(ToyServer server) {
        this.server = server;
    }

    static TermsPaths register(ToyServer server) {
        TermsPaths paths = new TermsPaths(server);
        server.toy("/sdk/getTermsList.nx", true, call -> call.result.put("terms", serviceTerms()));
        server.toy("/sdk/agreeTerms.nx", false, call -> paths.agree(call, true));
        server.toy("/sdk/agreeTermsWithoutUpdateToyToken.nx", false, call -> paths.agree(call, false));
        server.toy("/sdk/getPolicy.nx", false, paths::policy);
        server.toy("/sdk/getPolicyList.nx", false, paths::policyList);
        server.toy("/sdk/validatePolicy.nx", false, paths::validate);
        server.toy("/sdk/putPhoneNumberPolicy.nx", false, call -> paths.subscription(call, paths.putPhoneNumber(call)));
        server.toy("/sdk/getPhoneNumberPolicy.nx", false, call -> paths.subscription(call, paths.user(call).phoneState));
        server.toy("/sdk/deletePhoneNumberPolicy.nx", false, call -> paths.subscription(call, paths.deletePhoneNumber(call)));
        server.toy("/sdk/putEmailPolicy.nx", false, call -> paths.subscription(call, paths.email(call, (String) call.params.get("email"), AGREE)));
        server.toy("/sdk/getEmailPolicy.nx", false, call -> paths.subscription(call, paths.user(call).emailState));
        server.toy("/sdk/deleteEmailPolicy.nx", false, call -> paths.subscription(call, paths.email(call, null, DISAGREE)));
        server.toy("/sdk/putFundsSettlementPolicy.nx", false, call -> paths.subscription(call, paths.putBirth(call)));
        server.server.createContext("/term/", TermsPaths::page);
        return paths;
    }

    /** A term's page on the page host (/term/<id>, or /term/text/<id>): its title and text. */
    private static void page(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, Object> term = null;
        for (Map<String, Object> known : allTerms()) {
            if (String.valueOf(known.get("termID")).equals(path[path.length - 1])) {
                term = known;
            }
        }
        byte[] page = (term == null ? "<html><body>No such term.</body></html>"
                : "<html><head><title>" + term.get("title") + "</title></head><body><h1>" + term.get("title") + "</h1><p>"
                + term.get("contents") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(term == null ? 404 : 200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    private static List<Map<String, Object>> allTerms() {
        List<Map<String, Object>> terms = new ArrayList<>(serviceTerms());
        terms.add(consignmentTerm());
        terms.addAll(settlementTerms());
        return terms;
    }

    /** Makes login ask for these terms (the service's setting; a test's call). */
    public void requireAtLogin(Integer... termIds) {
        loginTerms.addAll(Arrays.asList(termIds));
    }

    /** What the user of an npsn set. */
    public User user(long npsn) {
        return users.computeIfAbsent(npsn, n -> new User());
    }

    private User user(ToyServer.Call call) {
        return user(call.npsn);
    }

    private static Map<String, Object> term(int id, String title, boolean optional, String type) {
        Map<String, Object> term = new LinkedHashMap<>();
        term.put("termID", id);
        term.put("title", title);
        term.put("contents", title + " of the service.");
        term.put("isAgree", 0);
        term.put("optional", optional ? 1 : 0);
        term.put("isOptional", optional ? 0 : -1);
        term.put("type", List.of(type));
        return term;
    }

    /** The service's terms, both required. */
    static List<Map<String, Object>> serviceTerms() {
        return List.of(term(1, "Terms of Service", false, "service"), term(2, "Privacy Policy", false, "privacy"));
    }

    /** The term of the consignment of personal information (policy 2505's). */
    static Map<String, Object> consignmentTerm() {
        return term(3, "Consignment of personal information", true, "consignment");
    }

    /** The terms of the settlement fund's policy, shown with a purchase. */
    static List<Map<String, Object>> settlementTerms() {
        return List.of(term(4, "Terms of Payment", false, "payment"), term(5, "Refund Policy", false, "refund"));
    }

    /**
     * The terms that login asks the user of an npsn for, each with the user's answer (0 none);
     * none without a user (an enter before login).
     */
    public List<Map<String, Object>> termsAgree(long npsn) {
        List<Map<String, Object>> terms = new ArrayList<>();
        for (Map<String, Object> term : serviceTerms()) {
            int id = (Integer) term.get("termID");
            if (npsn > 0 && loginTerms.contains(id)) {
                Map<String, Object> answered = new LinkedHashMap<>(term);
                answered.put("isAgree", user(npsn).answers.getOrDefault(id, 0));
                terms.add(answered);
            }
        }
        return terms;
    }

    /** Records the user's answers; the agreement renews the token unless asked not to. */
    private void agree(ToyServer.Call call, boolean renewToken) {
        User user = user(call);
        for (Object answer : (List<?>) call.params.getOrDefault("terms", List.of())) {
            Map<?, ?> term = (Map<?, ?>) answer;
            user.answers.put(((Number) term.get("termID")).intValue(), ((Number) term.get("isAgree")).intValue());
        }
        call.result.put("agreeAt", ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        call.result.put("npToken", renewToken ? server.issueToken(call.npsn) : server.tokenOf(call.npsn));
    }

    private static int mcc(ToyServer.Call call) {
        return ((Number) call.params.getOrDefault("mcc", 0)).intValue();
    }

    private static Map<String, Object> policy(int code, List<Map<String, Object>> terms, int isTermsAgree) {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("code", code);
        policy.put("terms", terms);
        policy.put("isTermsAgree", isTermsAgree);
        return policy;
    }

    /**
     * The policies of a type (version 1): "terms" gives Korea's phone-number collection on a Korean
     * network, with whether the user agreed to its consignment; "purchase" gives the settlement
     * fund's age check: the years to ask for, or the age the birth the user gave makes.
     */
    private void policy(ToyServer.Call call) {
        User user = user(call);
        List<Map<String, Object>> policies = new ArrayList<>();
        if ("purchase".equals(call.params.get("type"))) {
            policies.add(policy(user.birth == null ? SETTLEMENT_YEARS : ofAge(user.birth) ? SETTLEMENT_OF_AGE : SETTLEMENT_UNDER_AGE, settlementTerms(), 0));
        } else if (mcc(call) == KOREA_MCC) {
            policies.add(policy(PHONE_NUMBER, List.of(consignmentTerm()), user.consignment));
        }
        call.result.put("policy", policies);
    }

    private static Map<String, Object> typed(int type, String title, int status, List<Map<String, Object>> terms) {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("type", type);
        policy.put("title", title);
        policy.put("status", status);
        policy.put("termsList", terms);
        return policy;
    }

    /**
     * The user's policies (version 2): phone number (1), e-mail (2), settlement fund (3), and ad
     * push (4) and night push (5), whose state the push server keeps.
     */
    private void policyList(ToyServer.Call call) {
        User user = user(call);
        int settlement = user.birth == null ? 0 : ofAge(user.birth) ? AGREE : DISAGREE;
        Map<String, Boolean> push = server.push.user(call.npsn).push;
        call.result.put("policyList", List.of(typed(1, "Phone number", user.phoneState, List.of(consignmentTerm())),
                typed(2, "E-mail", user.emailState, List.of()), typed(3, "Settlement fund", settlement, settlementTerms()),
                typed(4, "Ad push", Boolean.TRUE.equals(push.get("1")) ? AGREE : DISAGREE, List.of()),
                typed(5, "Night push", Boolean.TRUE.equals(push.get("2")) ? AGREE : DISAGREE, List.of())));
    }

    /**
     * Version 1's validation. Policy 2505 keeps the consignment answer and the phone number: put
     * keeps a number only once the consignment is agreed (2501 done, else 2505: the policy still
     * waits), get answers 2505 while a number is kept and 2501 (not a target) otherwise, delete
     * drops it (2501). Policy 2502 keeps the birth and answers the age it makes.
     */
    private void validate(ToyServer.Call call) {
        int policy = ((Number) call.params.getOrDefault("policy", 0)).intValue();
        Map<?, ?> data = (Map<?, ?>) call.params.getOrDefault("data", Map.of());
        User user = user(call);
        String method = (String) data.get("method");
        if (policy == SETTLEMENT_YEARS && "put".equals(method)) {
            call.result.put("code", ofAge(birth(call, (String) data.get("birth"))) ? SETTLEMENT_OF_AGE : SETTLEMENT_UNDER_AGE);
        } else if (policy == PHONE_NUMBER && data.get("isTermsAgree") != null) {
            user.consignment = ((Number) data.get("isTermsAgree")).intValue();
            call.result.put("code", DONE);
        } else if (policy == PHONE_NUMBER && "put".equals(method)) {
            call.result.put("code", user.consignment == AGREE && putPhoneNumber(call, (String) data.get("phone")) == AGREE ? DONE : PHONE_NUMBER);
        } else if (policy == PHONE_NUMBER && "delete".equals(method)) {
            deletePhoneNumber(call);
            call.result.put("code", DONE);
        } else if (policy == PHONE_NUMBER && "get".equals(method)) {
            call.result.put("code", user.phoneState == AGREE ? PHONE_NUMBER : DONE);
        } else {
            call.fail(NXToyErrorCode.INVALID_ARGS, "No policy " + policy + " to " + method + ".");
        }
    }

    private void subscription(ToyServer.Call call, int state) {
        if (call.errorCode == 0) {
            call.result.put("isSubscription", state);
        }
    }

    private int putPhoneNumber(ToyServer.Call call) {
        return putPhoneNumber(call, (String) call.params.get("phoneNumber"));
    }

    private int putPhoneNumber(ToyServer.Call call, String phoneNumber) {
        User user = user(call);
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "No phone number.");
            return 0;
        }
        user.phoneNumber = phoneNumber;
        user.phoneState = AGREE;
        return AGREE;
    }

    private int deletePhoneNumber(ToyServer.Call call) {
        User user = user(call);
        user.phoneNumber = null;
        user.phoneState = DISAGREE;
        return DISAGREE;
    }

    private int email(ToyServer.Call call, String email, int state) {
        User user = user(call);
        user.email = email;
        user.emailState = state;
        return state;
    }

    private int putBirth(ToyServer.Call call) {
        return ofAge(birth(call, (String) call.params.get("birth"))) ? AGREE : DISAGREE;
    }

    /** Keeps the birth (yyyyM or yyyyMM, as the age check sends it). */
    private String birth(ToyServer.Call call, String birth) {
        user(call).birth = birth;
        return birth;
    }

    /** Whether a birth (its year, then its month) makes the user of age today. */
    static boolean ofAge(String birth) {
        LocalDate born = LocalDate.of(Integer.parseInt(birth.substring(0, 4)), Integer.parseInt(birth.substring(4)), 1);
        return !born.plusYears(ADULT_AGE).isAfter(LocalDate.now());
    }
}
