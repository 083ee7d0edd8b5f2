// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.callback;

import org.json.JSONObject;

public interface OnInitCallBack {

    void onInitSuccess(JSONObject extStr);

    void onInitFailed(String errorId, String errorMsg, String extStr);
}
