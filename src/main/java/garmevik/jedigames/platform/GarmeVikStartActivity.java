/*
 * A demo screen that drives the SDK through GarmeVikPlatform's singleton. onCreate registers
 * login, logout and bind callbacks and initializes the platform with a list of permissions. It
 * also wires buttons to login, guest login, logout, bind-or-switch, pay and exit. Lifecycle events
 * and activity results are forwarded to the platform. onCreate stops wiring buttons partway
 * through when the activity is not the root of its task.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GarmeVikStartActivity extends Activity {
	
	/**
	 * Static, so the value is shared by every instance of this activity; the pay handler copies it
	 * into user_id.
	 */
	private static String userid;
	private static Uri uri;
	private static String message;
	
	private GarmeVikAuthorizeCallback authorizeCallback = new GarmeVikAuthorizeCallback() {
		
		@Override
		public void authorize(boolean result) {
			Log.d("xcc", "result =" + result);
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds {"a":100,"b":"100"}. getString("a") turns the number into "100", and debug mode
		// is switched on only if parsing reaches that line without a JSONException.
		String a = "{\"a\":100"+",\"b\":"+"\""+100 +"\""+"}";
		try {
			JSONObject aaJson = new JSONObject(a);
			
			String aa = aaJson.getString("a");
			
			GarmeVikPlatform.setDebug(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int layoutId = GarmeVikResourcesManager.getLayoutId(this, "garmevik_activity_start");
		setContentView(layoutId);
		Button btnStart = (Button) GarmeVikResourcesManager.getViewTypeId(this, "btnStart");
		
		Button google_correlation = (Button)GarmeVikResourcesManager.getViewTypeId(this, "googleCorrelation");
		Button face_correlation = (Button)GarmeVikResourcesManager.getViewTypeId(this, "faceCorrelation");
		Button line_correlation = (Button)GarmeVikResourcesManager.getViewTypeId(this, "lineCorrelation");
		EditText etName = (EditText) findViewById(R.id.et_roleName);
		GarmeVikPlatform.getInstance().setLoginCallbackListener(new GarmeVikCallback() {
			
			@Override
			public void callback(int statusCode, GarmeVikUserInfo userInfo, Map<String, Object> result) {
				Log.d("XCC", "cp_get_userInfo = " + userInfo.toString());
				// Shows the user id returned by login in the role-name field.
				etName.setText(userInfo.getUserId());
			}
		});
		
		GarmeVikPlatform.getInstance().setLogoutCallbackListener(new GarmeVikLogoutCallback() {
			
			@Override
			public void onSuccess() {
			}
			
			@Override
			public void onFail() {
			}
		});
		
		final EditText etAmount = (EditText) findViewById(R.id.et_amount);
		final EditText etOrderId = (EditText) findViewById(R.id.et_orderId);
		EditText etLevel = (EditText) findViewById(R.id.et_level);
		
		List<String> permissions = Arrays.asList("android.permission.ACCESS_COARSE_LOCATION",
				"android.permission.ACCESS_FINE_LOCATION","android.permission.GET_TASKS",
				"android.permission.ACCESS_WIFI_STATE","android.permission.ACCESS_NETWORK_STATE",
				"android.permission.READ_PHONE_STATE","android.permission.INTERNET");
		
		// The login, logout and bind-result callbacks registered above are already set by the time
		// init runs.
		GarmeVikPlatform.getInstance().init(this, true,permissions,authorizeCallback);
		btnStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doLogin();
				
			}
		});
		Button btnSubmit = (Button) GarmeVikResourcesManager.getViewTypeId(this, "btnSubmit");
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 GarmeVikPlatform.getInstance().showBindOrSwitch();
			}
		});
		
		
		Button loadReward = (Button) GarmeVikResourcesManager.getViewTypeId(this, "loadReward");
		loadReward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

			}
		});

		Button loadinsert = (Button) GarmeVikResourcesManager.getViewTypeId(this, "loadInsert");
		loadinsert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});
		Button btnLogout = (Button) GarmeVikResourcesManager.getViewTypeId(this, "btnLogout");
		btnLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GarmeVikPlatform.getInstance().doLogout();
				// Logs out and then immediately calls doLogin again.
				doLogin();

			}
		});
		Button btnPay = (Button) GarmeVikResourcesManager.getViewTypeId(this, "btnPay");
		btnPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final HuChipayInfo hpi = new HuChipayInfo();
				hpi.user_id =userid;
				hpi.goods_id =etOrderId.getText().toString();
				hpi.goods_name = "test";
				hpi.exchange_rate = 10;
				// Float.valueOf throws NumberFormatException if the amount field is empty or does
				// not hold a number.
				hpi.amount = Float.valueOf(etAmount.getText().toString());
				// The trade number is the current time in milliseconds; for example, 1234 ms gives
				// "1234".
				hpi.game_trade_no=getPayOrderNum();
				
				hpi.server_id ="12";
				hpi.server_name ="一区";
				hpi.role_id ="11";
				hpi.role_name ="枫落熙";
				hpi.role_level =99;
				// Overrides the 10 set above, so doPay receives an exchange rate of 4.
				hpi.exchange_rate =4;
				hpi.is_first_charge = false;
				GarmeVikPlatform.getInstance().doPay(hpi,new GarmeVikPayCallback() {
					
						@Override
						public void callback(int code, String msg) {
							GarmeVikPlatformHelper.showToast(GarmeVikStartActivity.this, "支付结果code="+code+"; msg="+msg);
							
						}
					});
			}
		
	});

		 // If another activity sits below this one in its task, the activity finishes here. Init
		 // and the listeners above are already set by then, but the buttons below are never wired.
		 if (!isTaskRoot()) {  
		        finish();  
		        return;  
				} 
		
		
		
		Button btnEnterGame = (Button) GarmeVikResourcesManager.getViewTypeId(this, "btnEnterGame");
		btnEnterGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GarmeVikPlatform.getInstance().doExit(new GarmeVikExitCallback() {
					
					@Override
					public void onExit(int code, String msg) {
						
						
						
					}
				});
				

			}
		});

		Button btnPaySuccess = (Button) GarmeVikResourcesManager.getViewTypeId(this, "btnPaySuccess");
		btnPaySuccess.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		Button btnShowAD = (Button) GarmeVikResourcesManager.getViewTypeId(this, "btnShowAD");
		btnShowAD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		Button doShowInterstitialAd = (Button) GarmeVikResourcesManager.getViewTypeId(this, "doShowInterstitialAd");
		doShowInterstitialAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		Button doGuestLogin = (Button) GarmeVikResourcesManager.getViewTypeId(this, "doGuestLogin");
		doGuestLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GarmeVikPlatform.getInstance().doGuestLogin();
			}
		});

		GarmeVikPlatform.getInstance().setBindCallback(new GarmeVikBindCallback() {
			
			@Override
			public void result(int code,String message) {
				Log.d("xcc", "code =" + code + ";msg=" +message);
				
			}
		});
	}
	
	public void doLogin() {
		GarmeVikPlatform.getInstance().doLogin();
	}

	@Override
	public void onResume() {
		super.onResume();
		GarmeVikPlatform.getInstance().onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
		GarmeVikPlatform.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		GarmeVikPlatform.getInstance().onDestroy();
	}
	
	private String getPayOrderNum(){
		// Two calls within the same millisecond return the same number.
		long orderNum = (new Date()).getTime();
		return String.valueOf(orderNum);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the platform first, whatever its request code.
		GarmeVikPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
		// Only for this request code with RESULT_OK is the returned data URI shared through
		// fbShare as "img". uri is static, so it keeps the last URI across instances.
		if(requestCode == 110084 && resultCode == RESULT_OK){
			uri = data.getData();  
		   	GarmeVikPlatform.getInstance().fbShare(uri, "img", new GarmeVikShareCallback() {
		   			@Override
		   			public void callback(int status) {
		   			}
		   	    });
		}
	}
	

}
