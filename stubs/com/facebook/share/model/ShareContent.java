// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): content to share.
package com.facebook.share.model;

/**
 * Empty and not generic here, unlike the SDK's ShareContent.
 */
public abstract class ShareContent {
}
