package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.norratro.wzcqaz.AppActivity;
import com.sjjh.juhesdk.JuHeSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The jobs of HuanYuSdkManager, run as AppActivity joins it; JS is read from the engine's log. */
@RunWith(RobolectricTestRunner.class)
public class HuanYuSdkManagerTest {

    /**
     * RoleLevel is 5 here, not 1, so the test can see that the level is passed through unchanged.
     */
    private static final String ROLE = "{\"RoleCreateTime\":\"1700000000\",\"RoleId\":\"r1\","
            + "\"RoleLevel\":\"5\",\"RoleName\":\"Hero\",\"ServerId\":\"s1\",\"ServerName\":\"One\"}";

    /**
     * All twelve keys are present, and Extra is not empty, so every field can be seen in the SDK's
     * log.
     */
    private static final String ORDER = "{\"ProductName\":\"Gems\",\"ProductId\":\"p1\","
            + "\"CpOrderId\":\"o1\",\"ProductDesc\":\"60 gems\",\"ProductPrice\":\"6\","
            + "\"ProductNumber\":\"1\",\"Extra\":\"x\",\"RoleId\":\"r1\",\"RoleName\":\"Hero\","
            + "\"RoleLevel\":\"5\",\"ServerId\":\"s1\",\"ServerName\":\"One\"}";

    private Activity activity;

    /**
     * Resolves the manifest's launcher activity and runs it through setup(), which triggers
     * AppActivity.onCreate and so registers it with the manager.
     */
    @Before
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Returns only the message text, in the order it was logged, and an empty list when nothing
     * was logged under the tag.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    /**
     * The bridge logs each JS string it is given, so this list is every call the game's JS would
     * have received.
     */
    private static List<String> js() {
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /**
     * Throws on an empty list, so it is only used where something must already have been logged.
     */
    private static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    private ConnectivityManager connectivity() {
        return activity.getSystemService(ConnectivityManager.class);
    }

    @Test
    public void startHandsAppActivityToTheManager() {
        assertEquals(AppActivity.class, activity.getClass());
        HuanYuSdkManager.sdkInit();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initFailureShowsDialogAndRetrySucceeds() {
        // Keeps the default network so it can be put back later; with no active network, the SDK's
        // init fails.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        HuanYuSdkManager.sdkInit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化失败", shadowOf(dialog).getTitle());
        assertEquals("网络不可用，请检查网络设置", shadowOf(dialog).getMessage());
        // A failed init sends nothing to JS, only the dialog.
        assertTrue(js().isEmpty());

        // The network must be back before the negative button is pressed, because that button runs
        // init again.
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The JS payload is the SDK's init extras, serialized as JSON inside single quotes.
        assertEquals(List.of("HuanYuSdkManager.sdkInitSuccess("
                + "'{\"channel_id\":\"1\",\"package\":\"com.norratro.wzcqaz\"}')"), js());
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSendsTheSdkUserAndTheSdkLogout() throws JSONException {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        HuanYuSdkManager.sdkInit();
        HuanYuSdkManager.sdkLogin();
        // Login after a failed init is refused by the SDK, so no JS is sent.
        assertTrue(js().isEmpty());

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        HuanYuSdkManager.sdkInit();
        HuanYuSdkManager.sdkLogin();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String sent = last(js());
        String prefix = "HuanYuSdkManager.sdkLoginSuccess('";
        assertTrue(sent, sent.startsWith(prefix) && sent.endsWith("')"));
        // Strips the prefix and the trailing "')" to leave only the JSON. For example,
        // "...sdkLoginSuccess('{..}')" becomes "{..}".
        JSONObject user = new JSONObject(sent.substring(prefix.length(), sent.length() - 2));
        // The SDK's juhe_token and juhe_userid reach JS as sdk_token and sdk_userid, while the
        // channel fields keep their names.
        assertEquals("login channel_userid=" + user.getString("channel_userid") + ", channel_id="
                + user.getString("channel_id") + ", juhe_token=" + user.getString("sdk_token")
                + ", juhe_userid=" + user.getString("sdk_userid"), last(log("JuHeSdk")));

        // A logout started by the SDK arrives through the login callback, and JS receives '0'
        // rather than the SDK's own text.
        JuHeSdk.getInstance().logoutFromAccountView();
        assertEquals("HuanYuSdkManager.sdkLogoutSuccess('0')", last(js()));
    }

    @Test
    public void payHandsTheWholeOrderToTheSdk() throws JSONException {
        // Pay needs neither init nor login; the SDK logs the order with all twelve fields, in this
        // order.
        HuanYuSdkManager.sdkPay(ORDER);
        assertEquals(List.of("pay ProductName=Gems, ProductId=p1, CpOrderId=o1, "
                + "ProductDesc=60 gems, ProductPrice=6, ProductNumber=1, Extra=x, RoleId=r1, "
                + "RoleName=Hero, RoleLevel=5, ServerId=s1, ServerName=One"), log("JuHeSdk"));
        assertTrue(last(log("kxd")).contains("unpaid o1"));

        // Reset at once, because JuHeSdk is one shared instance and would otherwise keep paying.
        JuHeSdk.getInstance().setPaying(true);
        HuanYuSdkManager.sdkPay(ORDER);
        JuHeSdk.getInstance().setPaying(false);
        assertTrue(last(log("kxd")).startsWith("Demo pay success"));
        // Neither the unpaid result nor the paid one sends anything to JS.
        assertTrue(js().isEmpty());
    }

    @Test
    public void payRejectsAnIncompleteOrderBeforeTheSdkSeesIt() {
        // Keys are case-sensitive: with "extra" in place of "Extra", the order counts as
        // incomplete and sdkPay throws, as it also does for text that is not JSON.
        assertThrows(JSONException.class,
                () -> HuanYuSdkManager.sdkPay(ORDER.replace("\"Extra\"", "\"extra\"")));
        assertThrows(JSONException.class, () -> HuanYuSdkManager.sdkPay("not json"));
        // The SDK logged nothing, so the order is checked before doJuHePay is called.
        assertTrue(log("JuHeSdk").isEmpty());
    }

    @Test
    public void roleReportsCarryTheirOwnType() throws JSONException {
        HuanYuSdkManager.sdkSubmitGameData_CreateRole(ROLE);
        HuanYuSdkManager.sdkSubmitGameData_RoleLogin(ROLE);
        HuanYuSdkManager.sdkSubmitGameData_RoleLvUp(ROLE);
        String role = ", RoleCreateTime=1700000000, RoleId=r1, RoleLevel=5, RoleName=Hero, "
                + "ServerId=s1, ServerName=One";
        // The types 1, 2 and 3 match JuHeConstants' create, login and level-up values.
        assertEquals(List.of("submit type=1" + role, "submit type=2" + role,
                "submit type=3" + role), log("JuHeSdk"));
    }

    @Test
    public void logoutSendsJsOnlyWhenSomebodyWasLoggedIn() {
        HuanYuSdkManager.sdkInit();
        HuanYuSdkManager.sdkLogin();
        HuanYuSdkManager.sdkLogout();
        int sent = js().size();
        assertEquals("HuanYuSdkManager.sdkLogoutSuccess('0')", last(js()));
        // The SDK already has no user, so it reports a failed logout and JS gets nothing new.
        HuanYuSdkManager.sdkLogout();
        assertEquals(sent, js().size());
    }

    @Test
    public void exitAsksAndKeepPlayingLeavesTheGameRunning() {
        HuanYuSdkManager.sdkExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle());
        assertEquals("确认现在退出游戏吗？", shadowOf(dialog).getMessage());
        // The negative button is the confirm-exit choice, and the positive button keeps playing.
        assertEquals("确认退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("再玩一会", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Keep playing closes the dialog and leaves the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void postDateToTsEscapesTheText() {
        HuanYuSdkManager.postDateToTs("HuanYuSdkManager", "sdkLoginSuccess", "it's a\\b");
        HuanYuSdkManager.postDateToTs("HuanYuSdkManager", "sdkLoginSuccess", null);
        // Backslashes and single quotes are escaped for the single-quoted JS string, so it's a\b
        // becomes it\'s a\\b; null is sent as the text null.
        assertEquals(List.of("HuanYuSdkManager.sdkLoginSuccess('it\\'s a\\\\b')",
                "HuanYuSdkManager.sdkLoginSuccess('null')"), js());
    }
}
