/*
 * Connects a Cocos2d-x game's JavaScript side to the JuHe SDK through static methods for init,
 * login, pay, role data reports, logout and exit. Init must run first, because every later call
 * uses the stored activity and context as the SDK host, toast context and dialog parent. JSON text
 * arriving from JS is parsed by jsonStrTojsonObject and copied key by key into SDK objects. Init,
 * login and logout results go back to JS through postDateToTs, which evaluates a call on the GL
 * thread; pay and login failures are only logged.
 */
package sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.callback.OnPayCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeConstants;
import com.sjjh.utils.JuHeGameData;
import com.sjjh.utils.JuHePayInfo;
import com.sjjh.utils.JuHeUserInfo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class HuanYuSdkManager {

    /**
     * Null until Init runs; sdkInit passes it to the SDK, and the dialogs and the exit path also
     * depend on it.
     */
    private static Activity m_activity;

    private static final String CLASSNAME = "HuanYuSdkManager";

    private static Context m_context;

    /**
     * Becomes true only inside onInitSuccess, and no shown code sets it back to false.
     */
    private static boolean initSuccess = false;

    /**
     * Only stores the two references without calling the SDK, so it must run before sdkInit,
     * sdkExit or any callback that shows a toast or dialog.
     */
    public static void Init(Activity activity, Context context) {

        m_activity = activity;

        m_context = context;
    }

    /**
     * Starts SDK init. On success the callback's JSON text goes to JS as
     * HuanYuSdkManager.sdkInitSuccess('...'). On failure a dialog offers a retry, which calls
     * sdkInit again with a fresh callback, so the user can repeat this any number of times.
     */
    public static void sdkInit() {

        Log.d(CLASSNAME, "InitSdk");

        JuHeSdk.getInstance().doJuHeInit(m_activity, new OnInitCallBack() {

            @Override

            public void onInitSuccess(JSONObject extStr) {

                Log.d("kxd", "Demo init result = " + extStr.toString());

                // The SDK's extra data is sent to JS as JSON text rather than parsed, so JS
                // receives whatever keys the SDK supplied.
                postDateToTs(CLASSNAME, "sdkInitSuccess", extStr

                        .toString());

                Toast.makeText(m_context, "初始化成功",

                        Toast.LENGTH_SHORT).show();

                initSuccess = true;

            }

            @Override
            public void onInitFailed(String errorId, final String errorMsg,
                    String extStr) {

                Log.d("kxd", "Demo init failed, errorCode= " + errorId

                        + ", errorMsg = " + errorMsg + ", errorExt = " + extStr);

                // Android dialogs must be built and shown on the UI thread, so the failure dialog
                // is posted there rather than built in the callback.
                m_activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        AlertDialog.Builder alertadd = new AlertDialog.Builder(m_context);

                        alertadd.setTitle("初始化失败");

                        alertadd.setMessage(errorMsg);

                        // The positive button is labelled cancel and only dismisses the dialog.
                        // The negative button below is the one that retries.
                        alertadd.setPositiveButton("取消",

                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,

                                            int which) {

                                    }

                                });

                        alertadd.setNegativeButton("重试",

                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,

                                            int which) {

                                        sdkInit();
                                    }

                                });

                        // Back-press or an outside tap also dismisses the dialog without retrying.
                        alertadd.setCancelable(true);

                        alertadd.show();

                    }

                });

            }

        });

    }

    /**
     * Starts SDK login. On success the user fields go to JS as one JSON object with keys
     * channel_userid, channel_id, sdk_token and sdk_userid, for example
     * HuanYuSdkManager.sdkLoginSuccess('{"channel_id":"7",...}'). Login failure is only logged, so
     * JS gets no callback.
     */
    public static void sdkLogin() {

        JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {
            @Override
            public void onLoginSuccess(JuHeUserInfo user) {

                // 登录成功后的处理

                JSONObject js = new JSONObject();

                try {

                    js.put("channel_userid", user.getChannel_userid());

                    js.put("channel_id", user.getChannel_id());

                    js.put("sdk_token", user.getJuhe_token());

                    js.put("sdk_userid", user.getJuhe_userid());

                    // The toast and the JS call come after all four puts, so a JSONException from
                    // a put skips both.
                    Toast.makeText(m_activity, "登录成功", Toast.LENGTH_SHORT).show();

                    postDateToTs(CLASSNAME, "sdkLoginSuccess", js.toString());

                } catch (JSONException e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void onLoginFailed(String errorId, String errorMsg,
                    String extStr) {

                Log.d("kxd", "onLoginFailed, errorCode = " + errorId

                        + ", errorMsg = " + errorMsg);
            }

            // A logout reported through the login callback sends JS the same sdkLogoutSuccess('0')
            // as sdkLogout does, so JS cannot tell which path it came from.
            @Override
            public void onLogoutSuccess(String extStr) {

                // 账户登出成功，通知JS侧

                Log.d("kxd", "sdkLogin logout success , msg = " + extStr);

                postDateToTs(CLASSNAME, "sdkLogoutSuccess", "0");
            }
        });

    }

    /**
     * Expects a JSON object with twelve keys, ProductName through ServerName, and each is read
     * with getString. A missing key throws JSONException to the caller before doJuHePay runs, so
     * nothing is sent to the SDK.
     */
    public static void sdkPay(String jsonPay) throws JSONException {

        JSONObject payParam = jsonStrTojsonObject(jsonPay);

        JuHePayInfo payInfo = new JuHePayInfo();

        payInfo.setProductName(payParam.getString("ProductName"));

        payInfo.setProductId(payParam.getString("ProductId"));

        payInfo.setCpOrderId(payParam.getString("CpOrderId"));

        payInfo.setProductDesc(payParam.getString("ProductDesc"));

        payInfo.setProductPrice(payParam.getString("ProductPrice"));

        payInfo.setProductNumber(payParam.getString("ProductNumber"));

        payInfo.setExtra(payParam.getString("Extra"));

        payInfo.setRoleId(payParam.getString("RoleId"));

        payInfo.setRoleName(payParam.getString("RoleName"));

        payInfo.setRoleLevel(payParam.getString("RoleLevel"));

        payInfo.setServerId(payParam.getString("ServerId"));

        payInfo.setServerName(payParam.getString("ServerName"));

        // Both pay outcomes are only logged, so JS gets no pay callback from this class.
        JuHeSdk.getInstance().doJuHePay(payInfo, new OnPayCallBack() {
            @Override
            public void onPaySuccess(String msg) {

                Log.d("kxd", "Demo pay success , msg = " + msg);
            }

            @Override
            public void onPayFailed(String errorId, String errorMsg,
                    String extStr) {

                Log.d("kxd", "failed, errorcode = " + errorId + ", errorMsg = "

                        + errorMsg);
            }
        });
    }

    /**

     * 创建角色上报游戏数据

     * 

     * @param jsonString

     *            游戏数据

     * @throws JSONException

     */

    public static void sdkSubmitGameData_CreateRole(String jsonString)

            throws JSONException {

        // All three submit methods read the same six keys and differ only in the JuHeConstants
        // event type passed to doJuHeSubmitGameData.
        JSONObject jsonData = jsonStrTojsonObject(jsonString);

        JuHeGameData gameData = new JuHeGameData();

        gameData.setRoleCreateTime(jsonData.getString("RoleCreateTime"));

        gameData.setRoleId(jsonData.getString("RoleId"));

        gameData.setRoleLevel(jsonData.getString("RoleLevel"));

        gameData.setRoleName(jsonData.getString("RoleName"));

        gameData.setServerId(jsonData.getString("ServerId"));

        gameData.setServerName(jsonData.getString("ServerName"));

        // 角色创建

        JuHeSdk.getInstance().doJuHeSubmitGameData(gameData,

                JuHeConstants.JUHE_DATA_CREATE_ROLE);
    }

    /**

     * 角色登录上报游戏数据

     * 

     * @param jsonString

     *            游戏数据

     * @throws JSONException

     */

    public static void sdkSubmitGameData_RoleLogin(String jsonString)

            throws JSONException {

        // Same parsing as the create-role report. A missing key throws before anything is
        // submitted.
        JSONObject jsonData = jsonStrTojsonObject(jsonString);

        JuHeGameData gameData = new JuHeGameData();

        gameData.setRoleCreateTime(jsonData.getString("RoleCreateTime"));

        gameData.setRoleId(jsonData.getString("RoleId"));

        gameData.setRoleLevel(jsonData.getString("RoleLevel"));

        gameData.setRoleName(jsonData.getString("RoleName"));

        gameData.setServerId(jsonData.getString("ServerId"));

        gameData.setServerName(jsonData.getString("ServerName"));

        JuHeSdk.getInstance().doJuHeSubmitGameData(gameData,

                JuHeConstants.JUHE_DATA_ROLE_LOGIN);

    }

    /**

     * 角色升级上报游戏数据

     * 

     * @param jsonString

     *            游戏数据

     * @throws JSONException

     */

    public static void sdkSubmitGameData_RoleLvUp(String jsonString)

            throws JSONException {

        // Same six keys again, sent as a level-up event.
        JSONObject jsonData = jsonStrTojsonObject(jsonString);

        JuHeGameData gameData = new JuHeGameData();

        gameData.setRoleCreateTime(jsonData.getString("RoleCreateTime"));

        gameData.setRoleId(jsonData.getString("RoleId"));

        gameData.setRoleLevel(jsonData.getString("RoleLevel"));

        gameData.setRoleName(jsonData.getString("RoleName"));

        gameData.setServerId(jsonData.getString("ServerId"));

        gameData.setServerName(jsonData.getString("ServerName"));

        // 角色升级上报

        JuHeSdk.getInstance().doJuHeSubmitGameData(gameData,

                JuHeConstants.JUHE_DATA_ROLE_LEVELUP);

    }

    /**
     * On success JS receives HuanYuSdkManager.sdkLogoutSuccess('0'), where the fixed "0" stands in
     * for the SDK's extStr, which is only logged.
     */
    public static void sdkLogout() {

        JuHeSdk.getInstance().doJuHeLogout(new OnLogoutCallBack() {

            @Override
            public void onLogoutSuccess(String extStr) {

                // 账户登出成功，通知JS侧

                Log.d("kxd", "sdkLogout logout success , msg = " + extStr);

                postDateToTs(CLASSNAME, "sdkLogoutSuccess", "0");

            }

            // A failed logout is ignored, so JS hears nothing.
            @Override
            public void onLogoutFailed(String extStr) {

            }

        });

    }

    /**
     * Hands the exit request to the SDK. In GameExit this code shows its own confirm dialog, whose
     * keep-playing button only dismisses it. In ChannelSDKExit it only logs.
     */
    public static void sdkExit() {

        JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack() {

            @Override
            public void GameExit() {

                Log.d("kxd", "GameExit");

                AlertDialog.Builder builder = new AlertDialog.Builder(

                        m_activity);

                builder.setTitle("退出游戏");

                builder.setMessage("确认现在退出游戏吗？");

                builder.setPositiveButton("再玩一会",

                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }

                        });

                builder.setNegativeButton("确认退出",

                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The activity is finished first, then the process is killed, and
                                // System.exit is a last step in case the process is still running.
                                m_activity.finish();

                                android.os.Process

                                        .killProcess(android.os.Process.myPid());

                                System.exit(0);

                            }

                        });

                builder.setCancelable(true);

                builder.show();

            }

            @Override
            public void ChannelSDKExit() {

                // 渠道SDK退出时的回调方法

                Log.d("kxd", "ChannelSDKExit");
            }
        });
    }

    /**

     * 在GL线程中调用JS侧的 clsName.func('params')

     */

    public static void postDateToTs(final String clsName, final String func,

            final String params) {

        // Per the Javadoc the JS call must run on the GL thread, so this method only queues it and
        // returns before JS has run.
        Cocos2dxHelper.runOnGLThread(new Runnable() {

            @Override
            public void run() {

                // 转义反斜杠和单引号，使参数原样作为JS字符串传入

                String escaped = params == null ? null
                        : params.replace("\\", "\\\\").replace("'", "\\'");

                // Builds the JS call text. For params it's, escaping gives it\'s and the code
                // HuanYuSdkManager.sdkLogoutSuccess('it\'s'). Null params become the text null
                // through string concatenation, so JS receives the string 'null'.
                String code = clsName + "." + func + "('" + escaped + "')";

                Log.d("sdkHelper", "postDateToTs==" + clsName + "." + func);

                // Evaluates the built text in the JS engine, so clsName and func must name a
                // reachable JS object and method.
                Cocos2dxJavascriptJavaBridge.evalString(code);

            }

        });

    }

    /**
     * Throws JSONException when jsonString is not valid JSON, as its callers declare.
     */
    public static JSONObject jsonStrTojsonObject(String jsonString) throws JSONException {

        // Logs the parse error, then rethrows it, so callers such as sdkPay stop before using a
        // half-built object. Input like abc throws here.
        try {

            return new JSONObject(jsonString);

        } catch (JSONException e) {

            e.printStackTrace();

            throw e;
        }

    }

}
