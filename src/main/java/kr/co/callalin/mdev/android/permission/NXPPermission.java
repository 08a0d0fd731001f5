/*
 * Holds one permission request entry: a name and an option (PERMISSION_OPTIONAL or
 * PERMISSION_REQUIRED) fixed at construction, plus an editable description, group name and grant
 * result.
 */
package kr.co.callalin.mdev.android.permission;

public class NXPPermission {

    public final static int PERMISSION_OPTIONAL = 0;
    public final static int PERMISSION_REQUIRED = 1;

    /**
     * Stays -1 until setGrantResult is called, so an entry that was never answered reads -1.
     */
    private int grantResult = -1;

    private final String name;
    private String groupName ;      //permission group name
    private String description ;    //permission description
    private final int option;

    public NXPPermission(String name, int option, String description){
        this.name = name;
        this.description = description;
        this.option = option;
    }

    public NXPPermission(String name){
        // The shorter constructors default to PERMISSION_OPTIONAL and a null description; none of
        // them sets groupName, which stays null until setGroupName.
        this(name, PERMISSION_OPTIONAL, null);
    }

    public NXPPermission(String name, int option){
        this(name, option, null);
    }

    public int getOption(){
        return option;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGrantResult() {
        return grantResult;
    }

    public void setGrantResult(int grantResult) {
        this.grantResult = grantResult;
    }

    @Override
    public String toString() {
        return "NXPPermission[" +
                "name: " + name +
                ", groupName: " + groupName +
                ", description: " + description +
                ", option: " + option +
                ", grantResult: " + grantResult +
                "]";
    }
}
