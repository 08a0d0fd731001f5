/*
 * Plain holder with three public fields and no base class; NexonSN is a long.
 */
package kr.co.callalin.npaccount.auth.result.model;

/**
 * The web account's profile that comes with the user info of a user who logged in with it.
 */
public class NXToyNexonUserInfo {
    public long NexonSN;
    public String NickName;
    public String NexonProfileThumbnailImageUrl_130;
}
