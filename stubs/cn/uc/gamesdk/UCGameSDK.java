/*
 * Stand-in for the UC game SDK, a sign-in and billing service that can't be had here. It keeps the
 * SDK's state for the process, and writes one log line under the tag "UCSDK" for each call that
 * would reach UC's screens or servers. Billing answers unpaid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {

    private static final String TAG = "UCSDK";
    private static final UCGameSDK SDK = new UCGameSDK();

    private boolean initialised;
    private String sid;
    private UCCallbackListener<String> logoutListener;
    private UCOrientation orientation;
    private UCLoginFaceType loginFaceType;
    private final Set<Activity> floatButtons = new HashSet<Activity>();
    // Nothing here turns it on: only a test may set it.
    private boolean paid;

    public static UCGameSDK defaultSDK() {
        return SDK;
    }

    private static void check(Object listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    // Answers -10 when not initialised and -11 when nobody is signed in.
    private boolean signedIn(UCCallbackListener<String> listener) {
        if (!initialised) {
            listener.callback(-10, "not initialised");
        } else if (sid == null) {
            listener.callback(-11, "not logged in");
        }
        return initialised && sid != null;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        logoutListener = listener;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
        this.loginFaceType = loginFaceType;
    }

    public void initSDK(Activity activity, UCLogLevel logLevel, boolean debugMode, GameParamInfo params,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        initialised = true;
        Log.i(TAG, "initSDK " + params + " " + logLevel + " debugMode=" + debugMode + " " + orientation + " " + loginFaceType);
        listener.callback(0, "initialised");
    }

    public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        if (!initialised) {
            listener.callback(-10, "not initialised");
            return;
        }
        sid = UUID.randomUUID().toString();
        Log.i(TAG, "login " + sid);
        listener.callback(0, "logged in");
    }

    public String getSid() {
        return sid;
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        check(listener);
        floatButtons.add(activity);
        Log.i(TAG, "createFloatButton");
    }

    public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
        if (!floatButtons.contains(activity)) {
            throw new UCCallbackListenerNullException();
        }
        Log.i(TAG, visible ? "showFloatButton " + x + "," + y : "hideFloatButton");
    }

    public void destoryFloatButton(Activity activity) {
        if (floatButtons.remove(activity)) {
            Log.i(TAG, "destoryFloatButton");
        }
    }

    // Signed in, the user switches account there, so the game is asked to log out.
    public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        if (signedIn(listener)) {
            Log.i(TAG, "enterUserCenter " + sid);
            logoutListener.callback(-2, "switch account");
        }
    }

    public void logout() throws UCCallbackListenerNullException {
        check(logoutListener);
        if (signedIn(logoutListener)) {
            Log.i(TAG, "logout " + sid);
            sid = null;
            logoutListener.callback(0, "logged out");
        }
    }

    // The exit screen, where the user confirms.
    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        Log.i(TAG, "exitSDK");
        listener.callback(-702, "exit");
    }

    public void notifyZone(String zone, String roleId, String roleName) {
        Log.i(TAG, "notifyZone " + zone + " " + roleId + " " + roleName);
    }

    public void submitExtendData(String type, JSONObject data) {
        Log.i(TAG, "submitExtendData " + type + " " + data);
    }

    // The notify URL is UC's server calling the game's server: it is never called here.
    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
        check(listener);
        Log.i(TAG, "pay " + info);
        if (!initialised) {
            listener.callback(-10, null);
        } else if (paid) {
            listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), 1, "stand-in"));
            listener.callback(-500, null);
        } else {
            listener.callback(-2, null);
        }
    }
}
