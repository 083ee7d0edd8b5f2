// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.callback;

import com.sjjh.utils.JuHeUserInfo;

public interface OnLoginCallBack {

    void onLoginSuccess(JuHeUserInfo user);

    void onLoginFailed(String errorId, String errorMsg, String extStr);

    /** The user logged out in the SDK's own account view. */
    void onLogoutSuccess(String extStr);
}
