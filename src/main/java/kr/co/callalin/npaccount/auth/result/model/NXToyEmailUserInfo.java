/*
 * Plain holder with a single public field and no base class.
 */
package kr.co.callalin.npaccount.auth.result.model;

/**
 * The extended part of an email account's user info: the account's id.
 */
public class NXToyEmailUserInfo {
    public String id;
}
