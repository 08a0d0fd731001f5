// Stand-in for the Facebook SDK (see StandInFacebook): a Graph request running in the background.
package com.facebook;

/**
 * Empty here, unlike the SDK's task, which is an AsyncTask running the requests.
 */
public class GraphRequestAsyncTask {
}
