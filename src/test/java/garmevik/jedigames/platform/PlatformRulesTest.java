/*
 * Tests rules the SDK platform keeps: how request parameters are signed, how the device locale
 * picks the SDK language, and how lost Google Play trades kept under the preference "trade" are
 * retried. unpaidOrder and lostTrade build kept reports from real orders, which the IabHelper stub
 * leaves unpaid until setPaid(true). The base class's server records each request, so the retries
 * are read from its records in order.
 */
package garmevik.jedigames.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.LocaleList;

import com.android.vending.billing.util.IabHelper;
import com.quasano.and.crazytandy.GameTestBase;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlatformRulesTest extends GameTestBase {

    @Test
    public void requestsAreSignedOverTheSortedParamsAndTheAppKey() throws Exception {
        // Each request has params of its own: one kept by a caller is not refilled by the next.
        Map<String, Object> kept = GarmeVikHttpParams.getCommonData();
        // A TreeMap walks the keys in sorted order, which is the order the expected signature is
        // built in.
        Map<String, String> params = new TreeMap<>();
        // Splitting on & is sound even though the password holds & and =, because values arrive
        // URL-encoded and are decoded only after the split.
        for (String pair : GarmeVikHttpParams.userLogin("tandy", "p&ss=1 ok").split("&")) {
            params.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        assertEquals("p&ss=1 ok", params.get("password"));
        // The sign itself is taken out, since it is not part of the string it signs.
        String sign = params.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // For params a=1 and b=2 this builds "a=1&b=2", and the app key is then appended with
            // no separator before hashing.
            signed.append(signed.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        signed.append("YOUR_GARMEVIK_APPKEY");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes("UTF-8"));
        // %032x keeps leading zeros, so a digest below 2^124 still gives 32 hex digits;
        // BigInteger(1, …) reads the digest as positive.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
        // A map taken before the call is not filled by it, so each request has its own params.
        assertFalse(kept.containsKey("password"));
    }

    @Test
    public void languageFollowsTheDevicesLocale() {
        // Pairs of device tag and expected language: TW and HK give zh-ft, ja gives jp, vi and ko
        // keep their full tag, and the unlisted fr-FR falls back to en.
        String[][] cases = {{"zh-TW", "zh-ft"}, {"zh-HK", "zh-ft"}, {"zh-CN", "zh-cn"}, {"vi-VN", "vi-VN"},
                {"ja-JP", "jp"}, {"ko-KR", "ko-KR"}, {"fr-FR", "en"}};
        for (String[] c : cases) {
            LocaleList.setDefault(new LocaleList(Locale.forLanguageTag(c[0])));
            // onCreate is run again so the language is read from the locale just set.
            RuntimeEnvironment.getApplication().onCreate();
            // The device tag is the assert message, naming the case that failed.
            assertEquals(c[0], c[1], GarmeVikSDKBean.language);
        }
    }

    /**
     * Expects PAY_FAIL, which leaves an order whose trade number can serve as a kept, unpaid
     * trade.
     */
    private String unpaidOrder(String goodsId) throws Exception {
        pay(goodsId);
        awaitMessage("PAY_FAIL");
        return GarmeVikPlatform.getInstance().mOrderInfo.getTrade_no();
    }

    /** A kept report, as recordLoseTrade stores it. */
    private static JSONObject lostTrade(String tradeNo, String goodsId) throws Exception {
        // The trade number rides in developerPayload, where the IabHelper stub also puts the
        // order's extra data.
        String purchase = new JSONObject().put("productId", goodsId).put("developerPayload", tradeNo).toString();
        return new JSONObject().put("tradeNo", tradeNo).put("code", 0).put("purchaseData", purchase).put("dataSignature", "s");
    }

    @Test
    public void lostTradesAreRetriedFromTheLastKept() throws Exception {
        guestLogin();
        JSONArray lost = new JSONArray();
        for (String goodsId : new String[]{"gem_a", "gem_b"}) {
            lost.put(lostTrade(unpaidOrder(goodsId), goodsId));
        }
        GarmeVikSharedPreferencesUtils.setParam(game, "trade", lost.toString());
        // Records from this index on belong to the login below and its retries.
        int before = server.getRecords().size();

        // Logging in again starts the retry of the kept trades.
        game.GuestLogin();
        awaitMessage("LOGIN_SUCCESS");
        awaitMessage("PAY_SUCCESS");
        awaitMessage("PAY_SUCCESS");
        List<String> retried = new ArrayList<>();
        for (String request : server.getRecords().subList(before, server.getRecords().size())) {
            if (request.startsWith("/api/pay/callback_google ")) {
                // Keeps only the digits of trade_no from each Google pay callback.
                retried.add(request.replaceAll(".*trade_no=(\\d+).*", "$1"));
            }
        }
        // gem_b's trade, kept last, is retried first, then gem_a's; the empty array after shows
        // that every retried report was removed.
        assertEquals(List.of(lost.getJSONObject(1).getString("tradeNo"), lost.getJSONObject(0).getString("tradeNo")), retried);
        assertEquals("[]", GarmeVikSharedPreferencesUtils.getParam(game, "trade", ""));
    }

    @Test
    public void aPaidOrderLeavesTheLostTradesThatItsRetryDidNotClear() throws Exception {
        guestLogin();
        // The server knows no order 1, so the retry before the new order leaves it kept.
        GarmeVikSharedPreferencesUtils.setParam(game, "trade", new JSONArray().put(lostTrade("1", "gem_x")).toString());
        // The flag is static, so this and any later purchase in the stub answer paid.
        IabHelper.setPaid(true);
        pay("gem_1");
        awaitMessage("PAY_SUCCESS");
        // One report stays kept: the paid order adds none, and the retry of order 1 did not clear
        // it.
        assertEquals(1, new JSONArray((String) GarmeVikSharedPreferencesUtils.getParam(game, "trade", "")).length());
    }
}
