/*
 * Holds one customer-service menu item. All four fields are strings with no defaults, so any field
 * the answer leaves out stays null.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * An item of the customer-service menu: its title, its code (question, faq, notice, term), and
 * where it leads: type "sdk" opens the SDK's own screen, any other type the page of meta (a URL,
 * or the id of a term).
 */
public class NXToyCustomerServiceItemInfo extends NXClassInfo {
    public String title;
    public String code;
    public String type;
    public String meta;
}
