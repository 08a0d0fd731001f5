// Stand-in for the Facebook SDK and the Graph service behind it (a sign-in service, which can't be
// had and is not rebuilt): the stand-in's own user, who signs in at once and gets a token of the
// stand-in's, with friends, a deferred app link, the posts shared and the app events logged. The
// Graph answers ("me", "me/friends" in pages, "me/permissions") come from this data and check the
// token as the service does; tests read the events here.
package com.facebook;

import android.os.Bundle;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInFacebook {

    private static final String GRAPH = "https://graph.standin.invalid/v2.8/";
    private static final int DEFAULT_LIMIT = 25;
    private static final int CURSOR = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    /** The stand-in's user, as the Graph gives it. */
    private static final JSONObject USER = person("1000000000000001", "Robin", "Stand-in", "female", 25, "03/14/1990");
    /** The user's friends who use the app, in the Graph's order. */
    private static final List<JSONObject> FRIENDS = new ArrayList<>();
    /** The link of the ad that brought the user to the app, for the deferred app link. */
    private static final String DEFERRED_APP_LINK = "standin-app://open?campaign=install";

    private static final Map<String, AccessToken> issued = new ConcurrentHashMap<>();
    private static final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> posts = new CopyOnWriteArrayList<>();

    static {
        String[] names = {"Alex", "Blake", "Casey", "Drew", "Emery", "Finley"};
        for (int i = 1; i <= 30; i++) {
            FRIENDS.add(person(String.valueOf(1000000000000100L + i), names[i % names.length], "Friend" + i,
                    i % 2 == 0 ? "male" : "female", 18 + i % 4 * 3, String.format("%02d/%02d/%d", 1 + i % 12, 1 + i % 28, 1985 + i % 10)));
        }
        try {
            USER.put("email", "robin@standin.invalid");
            USER.put("token_for_business", "biz-" + USER.getString("id"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject person(String id, String firstName, String lastName, String gender, int minAge, String birthday) {
        try {
            return new JSONObject().put("id", id).put("name", firstName + " " + lastName)
                    .put("first_name", firstName).put("last_name", lastName).put("gender", gender)
                    .put("birthday", birthday)
                    .put("age_range", new JSONObject().put("min", minAge))
                    .put("picture", new JSONObject().put("data", new JSONObject()
                            .put("url", GRAPH + id + "/picture").put("is_silhouette", false)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app events logged, oldest first: "_eventName", "_valueToSum" and the event's parameters. */
    public static List<JSONObject> events() {
        return events;
    }

    /** Signs the stand-in's user in: a new token with the permissions granted so far and those asked. */
    public static AccessToken signIn(Collection<String> permissions) {
        Set<String> granted = new HashSet<>(Arrays.asList("public_profile"));
        AccessToken before = AccessToken.getCurrentAccessToken();
        if (before != null && issued.containsKey(before.getToken())) {
            granted.addAll(before.getPermissions());
        }
        granted.addAll(permissions);
        // Every permission asked is granted, where a real user can decline some, and nothing here
        // ever removes a token from issued, so it never expires.
        AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), USER.optString("id"), granted);
        issued.put(token.getToken(), token);
        return token;
    }

    public static void logEvent(String name, Double valueToSum, Bundle parameters) {
        JSONObject event = new JSONObject();
        try {
            if (parameters != null) {
                for (String key : parameters.keySet()) {
                    event.put(key, parameters.get(key));
                }
            }
            event.put("_eventName", name);
            if (valueToSum != null) {
                event.put("_valueToSum", valueToSum.doubleValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Events stay in this in-memory list in order and are never batched and sent as the SDK
        // does.
        events.add(event);
    }

    /** The posts shared to the user's timeline, oldest first. */
    public static List<JSONObject> posts() {
        return posts;
    }

    /** Posts to the user's timeline; answers the post's id. */
    public static String post(JSONObject content) {
        String id = USER.optString("id") + "_" + (posts.size() + 1);
        try {
            posts.add(content.put("id", id));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return id;
    }

    public static String deferredAppLink() {
        return DEFERRED_APP_LINK;
    }

    /** The ids of the user's friends, to whom a game request goes. */
    public static List<String> friendIds() {
        List<String> ids = new ArrayList<>();
        for (JSONObject friend : FRIENDS) {
            ids.add(friend.optString("id"));
        }
        return ids;
    }

    /** The Graph's answer to a GET of a path, as the service gives it to the token. */
    static GraphResponse graph(AccessToken token, String path, Bundle parameters) {
        if (token == null) {
            return error(2500, "An active access token must be used to query information about the current user.");
        }
        if (!issued.containsKey(token.getToken())) {
            return error(190, "Error validating access token: The session has been invalidated.");
        }
        try {
            switch (path) {
                case "me":
                    return new GraphResponse(fields(USER, parameters.getString("fields")), null);
                case "me/permissions":
                    JSONArray permissions = new JSONArray();
                    for (String permission : issued.get(token.getToken()).getPermissions()) {
                        permissions.put(new JSONObject().put("permission", permission).put("status", "granted"));
                    }
                    return new GraphResponse(new JSONObject().put("data", permissions), null);
                case "me/friends":
                    return new GraphResponse(friends(parameters), null);
                default:
                    return error(803, "Some of the aliases you requested do not exist: " + path);
            }
        } catch (JSONException | NumberFormatException e) {
            return error(100, "Invalid parameter: " + e.getMessage());
        }
    }

    /** A page of friends: "limit" of them (25 by default) after the cursor "after", or from "offset". */
    private static JSONObject friends(Bundle parameters) throws JSONException {
        int limit = parameters.containsKey("limit") ? Integer.parseInt(parameters.getString("limit")) : DEFAULT_LIMIT;
        int from = parameters.containsKey("offset") ? Integer.parseInt(parameters.getString("offset")) : 0;
        if (from < 0) {
            throw new JSONException("offset must not be negative");
        }
        String after = parameters.getString("after");
        if (after != null) {
            from = friendIds().indexOf(new String(Base64.decode(after, CURSOR))) + 1;
        }
        int to = Math.min(FRIENDS.size(), from + limit);
        JSONArray data = new JSONArray();
        for (int i = from; i < to; i++) {
            data.put(fields(FRIENDS.get(i), parameters.getString("fields")));
        }
        JSONObject page = new JSONObject().put("data", data)
                .put("summary", new JSONObject().put("total_count", FRIENDS.size()));
        if (to > from) {
            JSONObject paging = new JSONObject().put("cursors", new JSONObject()
                    .put("before", cursor(from)).put("after", cursor(to - 1)));
            if (to < FRIENDS.size()) {
                // The next link carries only limit and after, not the fields or access token the
                // service's next link carries, so following it as is loses them.
                paging.put("next", GRAPH + "me/friends?limit=" + limit + "&after=" + cursor(to - 1));
            }
            page.put("paging", paging);
        }
        return page;
    }

    private static String cursor(int index) {
        return Base64.encodeToString(FRIENDS.get(index).optString("id").getBytes(), CURSOR);
    }

    /** The object with only the fields asked for ("picture.width(100),id"), or its id and name. */
    private static JSONObject fields(JSONObject object, String fields) throws JSONException {
        List<String> names = new ArrayList<>();
        for (String field : (fields == null ? "id,name" : fields).split(",")) {
            // Modifiers after '.', '{' or '(' are dropped, so picture.width(100) gives the stored
            // picture as it is, where the service would size it.
            names.add(field.trim().split("[.{(]")[0]);
        }
        JSONObject answer = new JSONObject();
        for (String name : names) {
            if (object.has(name)) {
                answer.put(name, object.get(name));
            }
        }
        return answer;
    }

    private static GraphResponse error(int code, String message) {
        return new GraphResponse(null, new FacebookRequestError(code, 0, message));
    }
}
