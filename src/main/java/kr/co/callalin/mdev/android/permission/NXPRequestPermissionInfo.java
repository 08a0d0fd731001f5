/*
 * Carries the settings for a permission request: a title, caution text, two display flags, and an
 * ordered map from permission name to NXPPermission. A Builder collects these, and build() passes
 * its fields, including the same map instance, to the constructor. The two toArray methods then
 * turn the map into parallel arrays of names and grant results in insertion order.
 */
package kr.co.callalin.mdev.android.permission;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Set;

public class NXPRequestPermissionInfo {


    public static class Builder{

        String title ;
        String cautionText;
        boolean visiblePrefix = true;
        boolean visibleImage = true;

        /**
         * LinkedHashMap keeps permissions in the order they were added; adding a name that is
         * already present replaces its entry but keeps its original position.
         */
        LinkedHashMap<String, NXPPermission> permissions = new LinkedHashMap<>();


        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder setCautionText(@Nullable String cautionText) {
            this.cautionText = cautionText;
            return this;
        }

        public Builder setVisiblePrefix(boolean visiblePrefix) {
            this.visiblePrefix = visiblePrefix;
            return this;
        }

        public Builder setVisibleImage(boolean visibleImage) {
            this.visibleImage = visibleImage;
            return this;
        }



        /**
         * Each overload creates a fresh NXPPermission, so re-adding a name resets its grant result
         * to -1 and drops the earlier option and description.
         */
        public Builder addPermission(@NonNull String permissionName){

            if(permissions != null){
                permissions.put(permissionName, new NXPPermission(permissionName));
            }
            return this;
        }
        public Builder addPermission(@NonNull String permissionName, int option){

            if(permissions != null){
                permissions.put(permissionName, new NXPPermission(permissionName, option));
            }
            return this;
        }
        public Builder addPermission(@NonNull String permissionName, int option, String description){

            if(permissions != null){
                permissions.put(permissionName, new NXPPermission(permissionName, option, description));
            }
            return this;
        }


        public NXPRequestPermissionInfo build(){
            return new NXPRequestPermissionInfo(this);
        }

    }


    private String title ;
    private String cautionText;
    private boolean visiblePrefix;
    private boolean visibleImage;

    private LinkedHashMap<String, NXPPermission> permissions;

    /**
     * Invoked by {@link NXPRequestPermissionInfo.Builder#build()} method.
     */
    public NXPRequestPermissionInfo(Builder builder){
        this.title = builder.title;
        this.cautionText = builder.cautionText;
        this.visiblePrefix = builder.visiblePrefix;
        this.visibleImage = builder.visibleImage;
        // The map is shared, not copied, so permissions added through the builder after build()
        // also show up in this object.
        this.permissions = builder.permissions;
    }

    public String getTitle() {
        return title;
    }

    public String getCautionText() {
        return cautionText;
    }


    public boolean getVisiblePrefix() {
        return visiblePrefix;
    }

    public boolean getVisibleImage() {
        return visibleImage;
    }


    public LinkedHashMap<String, NXPPermission> getRequestPermissionsHashMap() {
        return permissions;
    }


    /**
     * 현재설정된 permissions 를 리턴 한다.
     */
    public String[] toArrayRequestPermissions(){

        String[] result;
        if(permissions != null && !permissions.isEmpty()){
            Set<String> keySet = permissions.keySet();

            // Names come out in insertion order, the same order toArrayRequestPermissionResults
            // uses; a null or empty map yields a zero-length array.
            result = keySet.toArray(new String[keySet.size()]);
        }else{
            result = new String[0];
        }
        return result;
    }

    /**
     * Returns each entry's grant result in the same order as the names. For example, after adding
     * a camera permission and then a location permission, and calling setGrantResult(0) on the
     * camera entry only, the result is [0, -1].
     */
    public int[] toArrayRequestPermissionResults(){

        int[] result;
        if(permissions != null && !permissions.isEmpty()){
            result = new int[permissions.size()];
            int index = 0;

            for (NXPPermission p : permissions.values()) {
                if(p != null){
                    result[index++] = p.getGrantResult();
                }
            }

        }else{
            result = new int[0];
        }
        return result;
    }



    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("title: ").append(title).append(", ");
        b.append("cautionText: ").append(cautionText).append(", ");
        b.append("visibleImage: ").append(visibleImage).append(", ");
        b.append("visiblePrefix: ").append(visiblePrefix).append(", ");
        // Each entry prints through NXPPermission.toString, keyed by its permission name.
        b.append("permissions: ").append(permissions.toString());
        return b.toString();
    }
}
