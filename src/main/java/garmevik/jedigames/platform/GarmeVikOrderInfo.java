package garmevik.jedigames.platform;

import org.json.JSONObject;

/**
 * The order that the server created for a payment.
 */
public class GarmeVikOrderInfo {
	private String trade_no;

	public GarmeVikOrderInfo(JSONObject data) {
		trade_no = data.optString("trade_no");
	}

	public String getTrade_no() {
		return trade_no;
	}
}
