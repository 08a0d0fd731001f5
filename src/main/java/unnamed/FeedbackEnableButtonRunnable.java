/*
 * UI-thread task that FeedbackResponseHandler posts on error: it re-enables the send feedback
 * button, then shows the activity's dialog with id 0.
 */
package unnamed;

    class FeedbackEnableButtonRunnable implements Runnable {
        final FeedbackResponseHandler outer;

        FeedbackEnableButtonRunnable(FeedbackResponseHandler outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void run() {
            this.outer.activity.enableDisableSendFeedbackButton(true);
            this.outer.activity.showDialog(0);
        }
    }
