/*
 * Plain data holder for a policy entry: a type, title, status, list of terms and two toast texts,
 * each kept in a private field and read through getters. Its string form is JSON produced by
 * NXJsonUtil rather than Object's default.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXJsonUtil;

import java.util.List;

public class NXPPolicy {
    private int type;
    private String title;
    private int status;
    private List<NXToyTerm> termsList;
    private String agreeToast;
    private String disagreeToast;

    public NXPPolicy() {
    }

    public int getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public int getStatus() {
        return this.status;
    }

    public List<NXToyTerm> getTermsList() {
        return this.termsList;
    }

    public String getAgreeToast() {
        return this.agreeToast;
    }

    public String getDisagreeToast() {
        return this.disagreeToast;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTermsList(List<NXToyTerm> termsList) {
        this.termsList = termsList;
    }

    public void setAgreeToast(String agreeToast) {
        this.agreeToast = agreeToast;
    }

    @Override
    public String toString() {
        // Delegates to NXJsonUtil, so logging or concatenating a policy prints its field values
        // instead of a class name and hash.
        return NXJsonUtil.toJsonString(this);
    }
}
