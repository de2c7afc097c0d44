// Stand-in for XXPermissions (com.hjq.permissions): OnPermission, the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** isAll: every requested permission was granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: the system will not ask again ("don't ask again" or denied by policy). */
    void noPermission(List<String> denied, boolean quick);
}
