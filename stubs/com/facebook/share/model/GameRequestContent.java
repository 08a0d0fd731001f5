// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): a game request to friends.
package com.facebook.share.model;

/**
 * Keeps only a title and a message, with no getters, unlike the Facebook SDK's class, which has
 * more fields and getters.
 */
public class GameRequestContent {

    private final String title;
    private final String message;

    private GameRequestContent(Builder builder) {
        title = builder.title;
        message = builder.message;
    }

    public static class Builder {
        private String title;
        private String message;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
