/*
 * Launches MainActivity under Robolectric before every test and judges each job by the log lines
 * it leaves: the "Unity" tag comes from UnityPlayer.UnitySendMessage and the "UCSDK" tag from
 * UCGameSDK. Only sid and paid are reset; initialised, the logout listener and the float-button
 * set stay in the singleton. That set is keyed by activity instance, so each new activity starts
 * without a button.
 */
package com.evritor.kxzq.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job of MainActivity as the game calls it, seen where the game (the "Unity" tag) or the UC
 * SDK (the stand-in's "UCSDK" tag) would see it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // The SDK lives as long as the process: nobody is signed in and billing is unpaid at first.
        setSdk("sid", null);
        setSdk("paid", false);
        // setup() runs create through resume, so whatever the launch logs is already there when a
        // test starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * UCGameSDK's fields are private and have no setters, so they are written by reflection on the
     * defaultSDK() singleton; a renamed field fails with NoSuchFieldException.
     */
    private static void setSdk(String name, Object value) throws Exception {
        Field field = UCGameSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(UCGameSDK.defaultSDK(), value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Prefix match: "showFloatButton" counts "showFloatButton 100,50" but never "hideFloatButton".
     */
    private static int count(String tag, String prefix) {
        int n = 0;
        for (String message : logs(tag)) {
            if (message.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void startResolvesLauncherToMainActivityAndInitialisesSdk() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("KXZQ", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        // UCGameSDK builds this line from params, log level, debug flag, orientation and login
        // face type, so it pins every value MainActivity passes; orientation and face type print
        // null unless they are set before initSDK.
        assertTrue(logs("UCSDK").contains("initSDK cpId=0 gameId=0 serverId=0 FeatureSwitch(true, false) DEBUG debugMode=false PORTRAIT USE_WIDGET"));
    }

    @Test
    public void loginSendsSidAndShowsFloatButton() {
        activity.login();
        idle();
        // The sid is a random UUID made by UCGameSDK.login, so it is read back rather than written
        // out.
        assertEquals(List.of("Login.SDKLogin: sid;" + UCGameSDK.defaultSDK().getSid()), logs("Unity"));
        List<String> sdk = logs("UCSDK");
        int created = sdk.indexOf("createFloatButton");
        // created > 0 also requires an earlier UCSDK line; showing must come after creating,
        // because showFloatButton throws for an activity without a button.
        assertTrue(created > 0 && created < sdk.indexOf("showFloatButton 100,50"));
        assertFalse(MainActivity.GetIsLogined());
    }

    @Test
    public void userCenterSwitchingAccountLogsOutAndInitialisesAgain() {
        activity.login();
        idle();
        activity.ucSdkEnterUserCenter();
        idle();
        assertNull(UCGameSDK.defaultSDK().getSid());
        // A signed-in user centre calls the logout listener with -2; the test expects sid cleared,
        // one button removal, and initSDK twice, counting the launch.
        assertEquals(1, count("UCSDK", "destoryFloatButton"));
        assertEquals(2, count("UCSDK", "initSDK"));
    }

    @Test
    public void userCenterWithNobodySignedInInitialisesAgain() {
        activity.ucSdkEnterUserCenter();
        idle();
        // With sid null, enterUserCenter answers -11 and logs nothing, yet initSDK must still run
        // a second time.
        assertEquals(0, count("UCSDK", "enterUserCenter"));
        assertEquals(2, count("UCSDK", "initSDK"));
    }

    @Test
    public void exitRemovesFloatButtonAndEndsProcessWithZero() {
        activity.login();
        idle();
        final List<Integer> statuses = new ArrayList<Integer>();
        // Records each exit status and throws, so System.exit stops short of ending the JVM; the
        // empty checkPermission lets this manager be installed and removed.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                statuses.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.ucSdkExit();
            idle();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(List.of(0), statuses);
        assertEquals(1, count("UCSDK", "destoryFloatButton"));
    }

    @Test
    public void floatButtonShowsOnlyOnceCreatedAndGoesWithTheActivity() {
        activity.ucSdkShowFloatButton();
        // No button exists yet, so showFloatButton throws before it logs; the test fails unless
        // ucSdkShowFloatButton keeps that exception inside.
        assertEquals(0, count("UCSDK", "showFloatButton"));
        activity.login();
        idle();
        activity.ucSdkShowFloatButton();
        assertEquals(2, count("UCSDK", "showFloatButton 100,50"));
        activity.ucSdkDestoryFloatButton();
        activity.ucSdkShowFloatButton();
        assertEquals(2, count("UCSDK", "showFloatButton"));
        activity.login();
        idle();
        controller.pause().stop().destroy();
        // The explicit destroy plus the one at activity destroy; destoryFloatButton logs only when
        // the set held this activity.
        assertEquals(2, count("UCSDK", "destoryFloatButton"));
    }

    @Test
    public void notifyZoneReportsTheZone() {
        activity.ucSdkNotifyZone();
        assertTrue(logs("UCSDK").contains("notifyZone 龙吟虎啸 111 傲红尘"));
    }

    @Test
    public void submitExtendDataSendsFiveFieldsAsStringsOrNothing() {
        activity.ucSdkSubmitExtendData("7;阿飞;12;3;三区");
        activity.ucSdkSubmitExtendData("7;阿飞;12");
        // Android's JSONObject keeps insertion order, so this string also pins the order of the
        // puts; the three-field call must send nothing.
        assertTrue(logs("UCSDK").contains("submitExtendData loginGameRole {\"roleId\":\"7\",\"roleName\":\"阿飞\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"三区\"}"));
        assertEquals(1, count("UCSDK", "submitExtendData"));
    }

    @Test
    public void payReportsCancelUnpaidAndSuccessOnlyAfterAnOrder() throws Exception {
        activity.pay("T1001;600");
        idle();
        // With paid on, pay calls back 0 with an order and then -500; the expected list holds one
        // success entry for the pair.
        setSdk("paid", true);
        activity.BuildOrderInfoPay("T1002;600");
        idle();
        setSdk("paid", false);
        activity.pay("T1003;600");
        idle();
        assertEquals(List.of("androidSDK.PayResults: 取消", "androidSDK.PayResults: 成功", "androidSDK.PayResults: 取消"), logs("Unity"));
        // The order amount echoes PaymentInfo's, so 600 in the call must arrive as 6.0; the
        // payment way 1 and its name come from UCGameSDK.pay.
        assertTrue(logs("订单生成成功").get(0).matches("充值： [-0-9a-f]+,6\\.0,1,stand-in"));
    }

    @Test
    public void installApkStartsThePackageInstaller() {
        activity.InstallApk("/sdcard/game.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("file:///sdcard/game.apk"), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }
}
