// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.callback;

public interface OnLogoutCallBack {

    void onLogoutSuccess(String extStr);

    void onLogoutFailed(String extStr);
}
