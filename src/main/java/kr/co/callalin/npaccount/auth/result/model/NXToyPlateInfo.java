/*
 * Holds one plate item. meta is an untyped map, so whatever handles the code must know which keys
 * that code's data uses.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

import java.util.Map;

/**
 * An item of a plate (the SDK's menu): its title, the code of its action and the action's data.
 */
public class NXToyPlateInfo extends NXClassInfo {
    public String title;
    public String code;
    public Map<String, Object> meta;
}
