// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves): no UI and
// no server; it answers from the device's network state and its own login, and billing answers
// unpaid.
package com.sjjh.juhesdk;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.callback.OnPayCallBack;
import com.sjjh.utils.JuHeGameData;
import com.sjjh.utils.JuHePayInfo;
import com.sjjh.utils.JuHeUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;
import java.util.UUID;

public class JuHeSdk {

    private static final String TAG = "JuHeSdk";

    private static final String CHANNEL_ID = "1";

    private static final JuHeSdk INSTANCE = new JuHeSdk();

    private final Random random = new Random();

    private boolean initialized;

    private boolean paying;

    private JuHeUserInfo user;

    private OnLoginCallBack loginCallBack;

    public static JuHeSdk getInstance() {
        return INSTANCE;
    }

    public void doJuHeInit(Activity activity, OnInitCallBack callBack) {

        NetworkInfo network = activity.getSystemService(ConnectivityManager.class)
                .getActiveNetworkInfo();

        initialized = network != null && network.isConnected();

        if (!initialized) {
            callBack.onInitFailed("-1", "网络不可用，请检查网络设置", "");
            return;
        }

        try {
            JSONObject ext = new JSONObject();
            ext.put("channel_id", CHANNEL_ID);
            ext.put("package", activity.getPackageName());
            callBack.onInitSuccess(ext);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void doJuHeLogin(OnLoginCallBack callBack) {

        if (!initialized) {
            callBack.onLoginFailed("-2", "SDK not initialized", "");
            return;
        }

        user = new JuHeUserInfo(newId(), CHANNEL_ID, UUID.randomUUID().toString(), newId());

        loginCallBack = callBack;

        Log.d(TAG, "login channel_userid=" + user.getChannel_userid() + ", channel_id="
                + user.getChannel_id() + ", juhe_token=" + user.getJuhe_token()
                + ", juhe_userid=" + user.getJuhe_userid());

        callBack.onLoginSuccess(user);
    }

    /** Plays the SDK's account view, where the user logs out. Nothing in the app calls it. */
    public void logoutFromAccountView() {

        if (user == null) {
            return;
        }

        user = null;

        loginCallBack.onLogoutSuccess("account view");
    }

    /** Billing answers unpaid unless a test's own call sets it to pay. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void doJuHePay(JuHePayInfo info, OnPayCallBack callBack) {

        Log.d(TAG, "pay " + info);

        if (paying) {
            callBack.onPaySuccess("paid " + info.getCpOrderId());
        } else {
            callBack.onPayFailed("-3", "unpaid " + info.getCpOrderId(), "");
        }
    }

    public void doJuHeSubmitGameData(JuHeGameData data, int type) {

        Log.d(TAG, "submit type=" + type + ", " + data);
    }

    public void doJuHeLogout(OnLogoutCallBack callBack) {

        if (user == null) {
            callBack.onLogoutFailed("nobody logged in");
            return;
        }

        user = null;

        callBack.onLogoutSuccess("logout");
    }

    /** There is no channel exit prompt, so the game shows its own. */
    public void doJuHeAppExit(OnAppExitCallBack callBack) {

        callBack.GameExit();
    }

    private String newId() {
        return String.valueOf(100000000 + random.nextInt(900000000));
    }
}
