// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.callback;

public interface OnPayCallBack {

    void onPaySuccess(String msg);

    void onPayFailed(String errorId, String errorMsg, String extStr);
}
