/*
 * Connects a Unity game to UCGameSDK. onCreate calls init, which posts to the main looper a step
 * that registers a logout listener and then initializes the SDK. Public methods such as login,
 * pay, ucSdkSubmitExtendData and ucSdkExit run SDK calls, most of them posted to the main thread.
 * They report back to Unity through UnityPlayer.UnitySendMessage, to the objects "Login" and
 * "androidSDK". Several SDK callbacks call init again to restart the setup. The static DDsuccess
 * flag carries payment state from one pay callback to a later one.
 */
package com.evritor.kxzq.uc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity  {

    /**
     * Set to true when a pay callback reports a created order (code 0), and cleared on -2 and
     * -500. A -500 callback reports success only while this flag is true.
     */
    private static boolean DDsuccess=false;
    /**
     * Lets anonymous runnables and listeners pass this activity without writing MainActivity.this.
     */
    final MainActivity me  = this;
    // 上下文句柄
    Context ctx = null;
    @Override
    public void onCreate (Bundle param) 
    {  
        super.onCreate (param);
        Log.e("成功","初始化成主界面~~~~~~ ");
        // ctx is used only for the Toast shown when login throws.
        this.ctx = UnityPlayer.currentActivity;
        init();
    }
    
    private void init()
    {

        // Posting to the main looper makes the SDK setup run on the UI thread, even when init is
        // called again from inside SDK callbacks.
        Handler HandlerStart = new Handler(Looper.getMainLooper());
        HandlerStart.post(new Runnable(){
            @Override
            public void run() {
                try {
                    // Codes -10 and -11 restart init. Code 0 first posts the float button's
                    // removal and then restarts init. Code -2 calls ucSdkLogout. Any other code is
                    // only logged.
                    UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {

                        // 请将游戏关闭到游戏登录(或者游戏选服)界面。
                        public void callback(int statuscode, String msg){
                            String s = "游戏接收到用户退出通知。" + msg + statuscode;
                            Log.e("UCGameSDK", s);
                            if (statuscode == -10) {
                            	init();	
                            }
                            if (statuscode == -11) {
                            	init();	
                            }
                             if(statuscode == 0){
                             	ucSdkDestoryFloatButton();
                                init();	
                             }
                             if(statuscode == -2){
                            	 ucSdkLogout();
                             }
                        }
                    });
                } catch (UCCallbackListenerNullException e) {
                    //callback为空时,会抛出此异常,开发者接入时请检查实现
                }

                GameParamInfo gpi = new GameParamInfo();
                gpi.setCpId(0); //CPID
                gpi.setGameId(0); //GAMEID
                gpi.setServerId(0); //开发者游戏服务器的id
                gpi.setFeatureSwitch(new FeatureSwitch(true, false));//Boolean.TURE,调用SDK自定义的切换帐号按钮和退出游戏按钮；Boolean.False，不调用SDK自定义的切换帐号按钮和退出游戏按钮
                // Passed to initSDK as its debug-mode flag, so the SDK is not put in debug mode,
                // while its log level is still DEBUG.
                boolean debugMode = false;
                try {
                    //横屏游戏需要将当前屏幕设置为横屏, 请设定宿主Activity的android:configChanges属性对屏幕转动事件的监听 
                    //例如：android:configChanges="screenSize|orientation|keyboard|keyboardHidden"
                	UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
                	UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
                    // The init callback only prints msg, because the switch returns for every
                    // code.
                    UCGameSDK.defaultSDK().initSDK(me,UCLogLevel.DEBUG, debugMode, gpi, new UCCallbackListener<String>() {

                        // 初始化结果只打印日志，不做其它处理
                        public void callback(int code, String msg) {
                            System.out.println("msg:" + msg);
                            switch (code) {
                            default:
                                return;
                            }
                        }
                    });
                } catch (UCCallbackListenerNullException e) {
                	
                }
            }
        });
    }
    
    protected void onResume() 
    {
        super.onResume();
    }

    protected void onStop() 
    {
        super.onStop();
    }

    protected void onPause() 
    {
        super.onPause();
    }

    @Override
	protected void onDestroy() {
    	// The float button's removal is posted before super.onDestroy runs. Any exception from
    	// either step is swallowed.
    	try {
    		ucSdkDestoryFloatButton();
			super.onDestroy();
		} catch (Exception e) {
			
		}
    	
    }
    
    public void Logout()
    {
    	 Handler HandlerLogout = new Handler(Looper.getMainLooper());
    	 HandlerLogout.post(new Runnable(){
             @Override
             public void run() {
            	 
           
    	 }});
    	 
    	 
    }
    
    public void initBDGameSDK()
    {
    	 Handler HandlerInitSDK = new Handler(Looper.getMainLooper());
    	 HandlerInitSDK.post(new Runnable(){
             @Override
             public void run() {
            	 
            	 		
            
    	 }});
    }
   
    /**
     * 进行与渠道交互-登录
     * 
     */
    public void login()
    {
        // The SDK's login callback decides the result. On code 0 the float button is created and
        // shown, and the sid goes to Unity. On -10 init runs again. Other codes are ignored.
        Handler HandlerLogin = new Handler(Looper.getMainLooper());
        HandlerLogin.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSDK.defaultSDK().login(MainActivity.this, new UCCallbackListener<String>() {

                        public void callback(int code, String msg) {

                            if (code == 0) {
                                // 用户登录成功，把sid发给游戏
                                ucSdkCreateFloatButton();
                                ucSdkShowFloatButton();
                          		// Sends Unity a message to the object "Login", method "SDKLogin",
                          		// with the text "sid;" followed by the SDK's session id. For
                          		// example, a sid of abc gives "sid;abc".
                          		UnityPlayer.UnitySendMessage("Login","SDKLogin","sid;"+UCGameSDK.defaultSDK().getSid());
                            } 
                            if (code == -10) {
                                init();
                            }
                        }

                    });
                    } catch (UCCallbackListenerNullException e) {
                        // Shown only if the SDK rejects the listener when login is called.
                        Toast.makeText(ctx, "异常", Toast.LENGTH_LONG).show();
                    }
            }
        });
    }
	
	 public void setSessionInvalidListener() 
	 {
		 Handler HandlerSessionInvalidListener = new Handler(Looper.getMainLooper());
		 HandlerSessionInvalidListener.post(new Runnable(){
	         @Override
	         public void run() {
	        	 
	        
		  }});
	 }
	    
    ///////退出游戏《内置》/////////
    public void ucSdkExit(){
    	Handler HandlerExit = new Handler(Looper.getMainLooper());
    	HandlerExit.post(new Runnable(){

	           @Override
	           public void run() {
	        	   // Only code -702 leads to the float button's removal and System.exit(0). Any
	        	   // other exit result leaves the process running.
	        	   UCGameSDK.defaultSDK().exitSDK(me, new UCCallbackListener<String>() {
	                   public void callback(int code, String msg) {
	                	   if(-703 != code && -702 == code){///sdk退出时带界面
		                    	ucSdkDestoryFloatButton();
		                          System.exit(0);
		                      }
	                   }
	               });
	           }
	    	
	    });
    }
    
    /**
     * 《切换账号》
     */
    private void ucSdkLogout() {
        // Called from the logout listener when it gets status -2. A thrown exception is ignored.
        try {
        	UCGameSDK.defaultSDK().logout();
        } catch (UCCallbackListenerNullException e) {
        	
        }
    }

    /**
     * 《创建悬浮按钮》
     */
    private void ucSdkCreateFloatButton(){
    	// 利用悬浮按钮,可以进入论坛,个人中心,客服中心,帮助等功能
        runOnUiThread(new Runnable() {
			
	         // Both checked exceptions are printed rather than passed on, so a failed creation
	         // leaves the game running without a button.
	         public void run() {
	        	 try {
                     
                     UCGameSDK.defaultSDK().createFloatButton(me,new UCCallbackListener<String>() {
                         public void callback(int statuscode, String data) {
                             Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);        
                         }
                     });
                 } catch (UCCallbackListenerNullException e) {
                     e.printStackTrace();
                 } catch (UCFloatButtonCreateException e) {
                     e.printStackTrace();
                 }
	         } 
	    }); 
    }
    
    public void ucSdkShowFloatButton(){
    	 // 悬浮按钮可见
        runOnUiThread(new Runnable() {
			 public void run() {
				 try {
					 // runOnUiThread runs this at once if the caller is already on the UI thread,
					 // and queues it otherwise.
					 UCGameSDK.defaultSDK().showFloatButton(me,100, 50, true);
				 } catch (UCCallbackListenerNullException e) {
                   e.printStackTrace();
				 }
	         } 
	    }); 
	   
    }

    /**
     * 销毁悬浮按钮
     */
    public void ucSdkDestoryFloatButton() {
        // Runs on the UI thread, so SDK callbacks and onDestroy can call it from any thread.
        runOnUiThread(new Runnable() {
	         public void run() {
	        	 UCGameSDK.defaultSDK().destoryFloatButton(me);
	         } 
	    }); 
    }

    public void ucSdkEnterUserCenter() {
        try {
        	// Uses the application context rather than the activity. Statuses -10 and -11 restart
        	// init, the same as in the logout listener, and other statuses are ignored.
        	UCGameSDK.defaultSDK().enterUserCenter(this.getApplicationContext(),new UCCallbackListener<String>() {
			public void callback(int statuscode, String data) {
				switch (statuscode) {
				case -11:
					init();
					break;
				case -10:
					init();
					break;
				}
			}
        	});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
 	 * 进行与渠道交互-上传服务器
 	 */
 	public void ucSdkNotifyZone() {
		// Runs on the caller's thread and is not posted. The zone, role and name arguments are
		// fixed strings, so the caller's data does not reach this call.
		UCGameSDK.defaultSDK().notifyZone("龙吟虎啸", "111", "傲红尘");	
		Log.e("UCGameSDK", "通知SDK用户进入游戏分区功能调用成功");
 	}



	/**
	 *进行与渠道交互-上传数据
	 * 
	 */
	public void ucSdkSubmitExtendData(String Data) 
	{
		// Data must hold at least five ';'-separated fields:
		// roleId;roleName;roleLevel;zoneId;zoneName. For example, "7;Hero;12;3;S3" maps in that
		// order. With fewer fields the index error is caught below, so nothing is submitted and
		// nothing is logged. The split runs outside the try, so a null Data throws out of the
		// method.
		String[] arrData=Data.split(";");
		try {
			/*
			 * 提交扩展数据，用于数据报表中
			 * submitExtendData(String optType,JSONObject exContent)
			 * optType：数据类型（必须为如下5种：loginGameRole 、 enterServer 、createRole 、levelUp、exitServer）
			 * exContent：扩展数据，JSON格式
			 */
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", arrData[0]);
			jsonExData.put("roleName",arrData[1]);
			jsonExData.put("roleLevel",arrData[2]);
			jsonExData.put("zoneId", arrData[3]);
			jsonExData.put("zoneName", arrData[4]);
			// The data is always sent with optType "loginGameRole", whatever stage the caller is
			// at.
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",jsonExData);
			Log.e("UCGameSDK","提交游戏扩展数据功能调用成功");
			
		} catch (Exception e) 
		{
		}
	}
	
	    public void showFloatView(boolean b) 
	    {
	    	Handler HandleshowFloatView = new Handler(Looper.getMainLooper());
	    	HandleshowFloatView.post(new Runnable(){
	 
		           @Override
		           public void run() {
		           
		           
		}});
	    
	    }
	    
	    public void closeFloatView(boolean b) 
	    {
	    	Handler HandlecloseFloatView = new Handler(Looper.getMainLooper());
	    	HandlecloseFloatView.post(new Runnable(){
	 
		           @Override
		           public void run() {
		           
		}});
	    }
	    
	    
		public void setSuspendWindowChangeAccountListener()
		{
	    	Handler HandlesetSuspendWindowChangeAccountListener = new Handler(Looper.getMainLooper());
	    	HandlesetSuspendWindowChangeAccountListener.post(new Runnable(){
	 
		           @Override
		           public void run() {
		           
		}});
	    	
	    }
	    
	    public static boolean GetIsLogined()
	    {
			return false;
	    }

	   //////充值///////////
		
	    public void pay(String Data)
	    {
			// Data is "cpOrderNo;amountInCents", split on the caller's thread before the post. For
			// example, "A1;600" sends transaction number A1 and amount 600/100.0f = 6.0.
			String[] arrData=Data.split(";");
	    	Handler HandlerPay = new Handler(Looper.getMainLooper());
	    	HandlerPay.post(new Runnable(){
	 
		           @Override
		           public void run() {
		           	    // Only the transaction number and the amount come from Data. Server id,
		           	    // role and custom info are fixed values.
		           	    PaymentInfo pInfo = new PaymentInfo();
			            pInfo.setCustomInfo("callback");//自定义数据，支付成功后会返回CP，例如："roleID:100|gold:2000"
			            pInfo.setServerId(0);//CP服务器Id
			            pInfo.setRoleId("102");//角色Id
			            pInfo.setRoleName("游戏角色名");//角色名称
			            pInfo.setGrade("12");//角色等级
			            // If the second field is not an integer, parseInt throws
			            // NumberFormatException inside the posted runnable, which has no handler
			            // for it.
			            pInfo.setAmount(Integer.parseInt(arrData[1])/100.0f);//支付金额
			            pInfo.setNotifyUrl("http://203.0.113.10:5555/master/gateway/uc");
			            pInfo.setTransactionNumCP(arrData[0]);
			            try {
			                UCGameSDK.defaultSDK().pay(getApplicationContext(), pInfo, new UCCallbackListener<OrderInfo>() {
			                    // The codes work as a small state machine. -10 sends "未知". 0 with
			                    // an order records it and sets DDsuccess. -2 clears the flag and
			                    // sends "取消". -500 sends "成功" only if the flag was set, then
			                    // clears it. So the sequence 0 then -500 reports success, while
			                    // -500 alone sends nothing. Every code is logged at the end.
			                    public void callback(int statuscode, OrderInfo orderInfo) {
			                    	//状态未知时通知游戏
			                    	if(statuscode==-10){
			                    		UnityPlayer.UnitySendMessage("androidSDK","PayResults","未知");
			                    	}
			                    	//订单生成成功，先记下，等支付界面关闭时再通知
			                    	if(statuscode==0&&orderInfo!=null){
			                                	String orderId = orderInfo.getOrderId();
			                                    float orderAmount = orderInfo.getOrderAmount();
			                                    int payWay = orderInfo.getPayWay();
			                                    String payWayName = orderInfo.getPayWayName();
			                                    String s = "充值： " + orderId + ","
			                                            + orderAmount+ ","
			                                            + payWay+ ","
			                                            + payWayName;
			                                    System.out.print(s);
			                                    Log.e("订单生成成功", s);
			                    			
			                                    DDsuccess=true;
			                    	}
			                    	//用户关闭支付界面 
			                    	if(statuscode==-2)
			                    	{
			                    		DDsuccess=false;
			                    		UnityPlayer.UnitySendMessage("androidSDK","PayResults","取消");

			                    	}
			                    	//若之前已生成订单，则通知支付成功
			                    	if(statuscode==-500){
			                    		if(DDsuccess)
			                    		{
			                    			UnityPlayer.UnitySendMessage("androidSDK","PayResults","成功");
			                    		}
			                    		DDsuccess=false;
			                    	}
			                    	Log.e("订单状态",""+ statuscode);
			                    }
			                });
			            } catch (UCCallbackListenerNullException e) {
			            	
			            }
		           }});
		           
	    }
	    
	    public void BuildOrderInfoPay(String Data)
	    {
	    	// Accepts the same Data format as pay.
	    	pay(Data);
	    }
	    
	    public void InstallApk(String mUrl)
	    {
	    	Log.e("安装apk",mUrl);
			// mUrl is treated as a local file path, not a web address. It becomes a file Uri
			// opened with the package-archive MIME type, so the system installer handles it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(mUrl)),
					"application/vnd.android.package-archive");
			UnityPlayer.currentActivity.startActivity(intent);
		}
}
