// Stand-in for Firebase's RemoteMessage: a message's id and its data (string pairs), built with
// its Builder as a sender builds it.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String messageId;
    private final Map<String, String> data;

    private RemoteMessage(String messageId, Map<String, String> data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Its constructor drops the recipient in this stub, while Firebase's Builder keeps it, and the
     * built message's getTo gives it back.
     */
    public static class Builder {
        private String messageId;
        private final Map<String, String> data = new HashMap<>();

        /** A message to a token. */
        public Builder(String to) {
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(messageId, new HashMap<>(data));
        }
    }
}
