/*
 * Holds one plate. Its items are NXToyPlateInfo entries, each with its own action code and data.
 */
package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

import java.util.List;

/**
 * A plate (the SDK's menu) of a group: its title and items.
 */
public class NXToyBasePlate extends NXClassInfo {
    public String title;
    public int group;
    public List<NXToyPlateInfo> items;
}
