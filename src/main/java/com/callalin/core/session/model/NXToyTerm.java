/*
 * Plain public-field holder; termID is boxed so an absent value can be null, while the flag fields
 * are ints as received.
 */
package com.callalin.core.session.model;

import java.util.List;

/**
 * One term of use as the server sends it, with whether the user agreed to it.
 */
public class NXToyTerm {
    public Integer termID;
    public String title;
    public String contents;
    public int isAgree;
    public int optional;
    public int isOptional;
    public List<String> type;
}
