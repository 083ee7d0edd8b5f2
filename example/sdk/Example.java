/*
 * Boots the app under Robolectric as a launcher would, then calls HuanYuSdkManager in the order a
 * game session uses it: init, login, a role-creation report, a purchase, logout and exit. The
 * launch must come first, because the launched activity hands itself to the manager in onCreate.
 * The printed log is the only result, apart from the exit dialog, which is dismissed with its
 * positive button.
 */
package sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The hosts' part: Robolectric starts the app from its launch intent, then this calls
 * HuanYuSdkManager as the game's JS would. The log, JS's calls under Cocos2dxJS, goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Set before the launch so that logs written during onCreate are printed too.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs onCreate, so the manager holds the activity before any call below.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();

        HuanYuSdkManager.sdkInit();
        HuanYuSdkManager.sdkLogin();
        HuanYuSdkManager.sdkSubmitGameData_CreateRole("{\"RoleCreateTime\":\"1700000000\","
                + "\"RoleId\":\"r1\",\"RoleLevel\":\"1\",\"RoleName\":\"Hero\","
                + "\"ServerId\":\"s1\",\"ServerName\":\"One\"}");
        // Extra is empty but must be present: the tests show that a missing key makes sdkPay throw
        // before the SDK sees the order.
        HuanYuSdkManager.sdkPay("{\"ProductName\":\"Gems\",\"ProductId\":\"p1\","
                + "\"CpOrderId\":\"o1\",\"ProductDesc\":\"60 gems\",\"ProductPrice\":\"6\","
                + "\"ProductNumber\":\"1\",\"Extra\":\"\",\"RoleId\":\"r1\",\"RoleName\":\"Hero\","
                + "\"RoleLevel\":\"1\",\"ServerId\":\"s1\",\"ServerName\":\"One\"}");
        HuanYuSdkManager.sdkLogout();
        HuanYuSdkManager.sdkExit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(exit).getTitle() + " / "
                + shadowOf(exit).getMessage() + ", answered "
                + exit.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click is only queued on the main looper, and idle() runs it before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
