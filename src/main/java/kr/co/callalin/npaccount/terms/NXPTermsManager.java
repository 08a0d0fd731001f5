/*
 * Singleton front for terms-of-service agreement. On every call it chooses NXPTermsV1 when the
 * termsApiVer preference is 1, and NXPTermsV2 otherwise. List, agree and show requests are passed
 * to that chosen object. It also works on lists locally: it finds terms still needing agreement,
 * checks whether login terms are satisfied, copies titles between lists by termID and marks terms
 * as agreed. On entering, checkAdditionalTermsFromEnterToy either opens the agreement UI or
 * answers at once with an EnterToy result.
 */
package kr.co.callalin.npaccount.terms;

import android.app.Activity;

import com.callalin.core.preference.NXToyCommonPreferenceController;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.session.model.NXToySession;
import com.callalin.core.session.model.NXToyTerm;
import com.callalin.core.util.NXJsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.callalin.npaccount.auth.result.NXToyTermResult;
import kr.co.callalin.npaccount.auth.result.NXToyTermsListResult;
import kr.co.callalin.npaccount.terms.impl.NXPTermsV1;
import kr.co.callalin.npaccount.terms.impl.NXPTermsV2;
import kr.co.callalin.npaccount.terms.interfaces.NXPTerms;
import kr.co.callalin.toy.android.ui.board.NPWebDialogFullScreen;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.TermsAgreeSaveListener;
import unnamed.TermsListFilterListener;
import unnamed.ConsignmentDialogTask;

public class NXPTermsManager {

    /**
     * Values compared against NXToyTerm.optional.
     */
    public static final int TERMS_TYPE_REQUIRED = 0;
    public static final int TERMS_TYPE_OPTIONAL = 1;

    /**
     * Values compared against NXToyTerm.isAgree; TERMS_NONE means the user has not answered yet.
     */
    public static final int TERMS_NONE = 0;
    public static final int TERMS_AGREE = 1;
    public static final int TERMS_DISAGREE = 2;

    public boolean isPreAgreement = false;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NXPTermsManager instance;
    private NXPTermsManager() {
    }
    public static NXPTermsManager getInstance(){
        if(instance == null){
            synchronized (NXPTermsManager.class) {
                if(instance == null){
                    instance = new NXPTermsManager();
                }
            }
        }
        return instance;
    }


    private int getTermsApiVersion(){
        return NXToyCommonPreferenceController.getInstance().getTermsApiVer();
    }

    /**
     * The version is read fresh on each call, so a changed preference takes effect on the next
     * request.
     */
    private NXPTerms createTermsApi(){
        if(getTermsApiVersion() == 1){
            return new NXPTermsV1();
        }
        return new NXPTermsV2();
    }


    public void getTermsList(NPListener listener){
        createTermsApi().getTermsList(listener);
    }

    public void agree(Activity activity, List<NXToyTerm> terms, NPListener listener) {
        createTermsApi().agree(activity, terms, listener);
    }

    public void agreeTermsWithoutUpdateToyToken(List<NXToyTerm> terms, NPListener listener) {
        createTermsApi().agreeTermsWithoutUpdateToyToken(terms, listener);
    }


    public void showTermsOfAgree(Activity activity, NPListener listener){
        // The caller's listener is wrapped together with this manager before the pre-agreement
        // screen is shown.
        TermsAgreeSaveListener agreeSaveListener = new TermsAgreeSaveListener( this, listener);
        createTermsApi().showPreAgreement(activity, agreeSaveListener );
    }


    public void goTermsAgree(Activity activity, List<NXToyTerm> terms, boolean isFromEnter, NPListener listener){
        createTermsApi().show(activity, terms, isFromEnter, listener);
    }


    public void showTerms(Activity activity, int termID){
        String url = NXToyServerURL.getPageServerURL();
        // For example, termID 7 gives the page server URL followed by "/term/7".
        url+= "/term/"+ termID;
        NPWebDialogFullScreen webDialog = NPWebDialogFullScreen.newInstance( activity, url );
        webDialog.showDialog(activity, "NPWebDialogFullScreen");
    }

    // Uses the saved terms when already agreed, otherwise requests the terms list
    public void getTermsList( List<NXToyTerm> termsList, NPListener listener){

        NXToyCommonPreferenceController commonPreferenceController = NXToyCommonPreferenceController.getInstance();
        // Once terms are agreed, the saved JSON answers the request locally with no server call.
        if ( commonPreferenceController.getIsTermsOfAgree() )
        {
            String jsonStr = commonPreferenceController.getSaveTerms();
            NXToyTermResult.ResultSet resultSet =NXJsonUtil.fromObject(jsonStr, NXToyTermResult.ResultSet.class);

            if ( listener != null ) {
                // A success-style result with code 0 and empty strings, tagged as GetTermsList.
                NXToyTermsListResult result = new NXToyTermsListResult(0, "", "");
                result.requestTag = NXToyRequestTag.GetTermsList.getValue();

                List<NXToyTerm> savedTermsList = resultSet.terms;
                // The saved terms are returned, with titles taken from the given list where
                // termIDs match.
                List<NXToyTerm> filledTermsList = fillTermTitles(termsList, savedTermsList);

                result.result.terms = filledTermsList;
                listener.onResult(result);
            }
        }
        else
        {
            // Otherwise it fetches through the versioned API; the filter listener holds the given
            // list for the response.
            getTermsList( new TermsListFilterListener(this, listener, termsList));
        }
    }

    /**
     * Static bridge so that code outside this class can reach the private title merge.
     */
    public static List<NXToyTerm> mergeTermTitles(NXPTermsManager manager, List<NXToyTerm> termsV1List, List<NXToyTerm> termsV2List) {
        return manager.fillTermTitles(termsV1List, termsV2List);
    }

    /**
     * Copies each title from termsV1List onto the termsV2List entry with the same termID, changing
     * those entries in place, and returns termsV2List itself. For example, V1 {3:"A"} and V2 [3,
     * 5] give entry 3 the title "A" while entry 5 keeps its own.
     */
    private List<NXToyTerm> fillTermTitles(List<NXToyTerm> termsV1List, List<NXToyTerm> termsV2List) {
        if (termsV1List == null) {
            termsV1List = new ArrayList<>();
        }
        if (termsV2List == null) {
            termsV2List = new ArrayList<>();
        }

        HashMap<Integer, NXToyTerm> termsV1MapById = new HashMap<>();
        for (NXToyTerm termV1 : termsV1List) {
            termsV1MapById.put(termV1.termID, termV1);
        }

        for (NXToyTerm termV2 : termsV2List) {
            NXToyTerm V1TermOfSameId = termsV1MapById.get(termV2.termID);
            if (V1TermOfSameId != null) {
                termV2.title = V1TermOfSameId.title;
            }
        }
        return termsV2List;
    }

    public void checkAdditionalTermsFromEnterToy(Activity activity, List<NXToyTerm> termsList, int syncSecond, NPListener listener){
        NXToyCommonPreferenceController preferenceController = NXToyCommonPreferenceController.getInstance();

        // API v1 path: pending terms are those with isAgree 0.
        if(preferenceController.getTermsApiVer() == 1){
            List<NXToyTerm> additionalTermsList =  getAdditionalTermsList(termsList);
            // The agreement UI opens when terms are pending or syncSecond is 0; the list, even if
            // empty, is first saved as JSON. isFromEnter is true only when terms are pending.
            if(additionalTermsList.size() > 0 || syncSecond ==0){
                preferenceController.setAdditionalTermsAgree(NXJsonUtil.toJsonString(additionalTermsList));
                if(additionalTermsList.size() > 0){
                    goTermsAgree(activity, additionalTermsList, true, listener);

                } else {
                    goTermsAgree(activity, additionalTermsList, false, listener);
                }
            }else {
                // Nothing pending and syncSecond is not 0, so the listener gets an EnterToy result
                // straight away.
                NXToyResult result = new NXToyResult();
                result.requestTag = NXToyRequestTag.EnterToy.getValue();
                listener.onResult(result);
            }

        } else {
            // Other API versions: satisfied terms are saved into the session and persisted before
            // the EnterToy result; otherwise the whole list is shown.
            if(checkLoginTermsList(termsList)) {
                NXToySession session = NXToySessionManager.getInstance().getSession();
                session.setLoginTermsList(termsList);
                NXToySessionManager.getInstance().save();

                NXToyResult result = new NXToyResult();
                result.requestTag = NXToyRequestTag.EnterToy.getValue();
                listener.onResult(result);
            } else {
                goTermsAgree(activity, termsList, true, listener);
            }
        }


    }


    public List<NXToyTerm> getAdditionalTermsList(List<NXToyTerm> termsList){
        List<NXToyTerm> requiredTermsList = new ArrayList<>();
        // A null or empty list yields a new empty list.
        if(termsList == null || termsList.size() == 0){
            return requiredTermsList;
        }

        for(NXToyTerm term : termsList){
            if(term.isAgree == 0){
                requiredTermsList.add(term);
            }
        }

        return requiredTermsList;
    }

    public List<NXToyTerm> getAdditionalTermsList(List<NXToyTerm> requestedTerms, List<NXToyTerm> agreedTerms){
        List<NXToyTerm> additionalTerms = new ArrayList<>();

        // This is empty when agreedTerms is null or empty, so every term is then additional.
        HashMap<Integer, NXToyTerm> agreedTermsMap = termsListToTermsMap(agreedTerms);
        for(NXToyTerm term : requestedTerms){
            NXToyTerm agreedTerm = agreedTermsMap.get(term.termID);
            // For example, requested IDs 1, 2 and 3 with agreed {1: AGREE, 2: DISAGREE} give 2 and
            // 3.
            boolean isAdditionalTerm = agreedTerm == null || agreedTerm.isAgree == TERMS_DISAGREE;
            if(isAdditionalTerm){
                additionalTerms.add(term);
            }
        }

        return additionalTerms;
    }

    public List<NXToyTerm> getLoginTermsList(){
        NXToySession session = NXToySessionManager.getInstance().getSession();
        // Returns an empty list when there is no session.
        return session != null ?  session.getLoginTermsList() : new ArrayList<>();
    }


    public void showTermsAgreementFromPolicyDialog( Activity activity, List<NXToyTerm> termsListInfo, List<NXToyTerm> termsListConfirm, NPListener listener ){
        // The consent dialog task is posted to the UI thread with both lists and the listener.
        activity.runOnUiThread(new ConsignmentDialogTask(this, activity, termsListInfo, termsListConfirm, listener));
    }

    public boolean checkLoginTermsList(List<NXToyTerm> termsList){
        // A null or empty list counts as satisfied.
        if(termsList == null || termsList.isEmpty()){
            return true;
        }

        for (NXToyTerm term : termsList) {
            // A required term needs an explicit agree. An optional term needs only an answer, so
            // an optional term with DISAGREE still passes.
            if(term.optional == TERMS_TYPE_REQUIRED && term.isAgree != TERMS_AGREE){
                return false;
            }

            if(term.optional == TERMS_TYPE_OPTIONAL && term.isAgree == TERMS_NONE){
                return false;
            }
        }

        return true;
    }

    public List<NXToyTerm> changeTermsAgreementStatus(List<NXToyTerm> changeTargetList, List<NXToyTerm> referenceList){
        // This is empty for an empty or null reference list, so no term is then changed.
        HashMap<Integer, NXToyTerm> referenceMap = termsListToTermsMap(referenceList);

        for(NXToyTerm NXToyTerm : changeTargetList){
            // Entries are changed in place, and the same list object is returned.
            if(referenceMap.containsKey(NXToyTerm.termID)){
                NXToyTerm.isAgree = TERMS_AGREE;
            }
        }
        return  changeTargetList;
    }

    /*
    list를 map 형태로 바꿔주는 메서드
     */
    public HashMap<Integer, NXToyTerm> termsListToTermsMap(List<NXToyTerm> termsList){
        // An empty or null list gives an empty map. For duplicate termIDs, the later entry wins.
        HashMap<Integer, NXToyTerm> NXToyTermMap = new HashMap<>();
        if(termsList == null){
            return NXToyTermMap;
        }

        for(NXToyTerm NXToyTerm : termsList ){
            NXToyTermMap.put(NXToyTerm.termID, NXToyTerm);
        }

        return NXToyTermMap;
    }
}
