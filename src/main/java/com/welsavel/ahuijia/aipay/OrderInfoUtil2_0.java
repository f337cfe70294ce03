/*
 * Produces the two halves of an app payment order. buildOrderParamMap fills the parameter map,
 * buildOrderParam turns it into a URL-encoded query string, and getSign signs the same map with an
 * RSA private key given as Base64 PKCS#8. The sign covers the map as it is when getSign runs, so
 * the map must not change between the two string calls.
 */
package com.welsavel.ahuijia.aipay;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and signs the order string of an Alipay app payment (alipay.trade.app.pay, RSA2).
 */
public class OrderInfoUtil2_0 {

    /**
     * The order's parameters: app_id, biz_content (body, subject, out_trade_no, total_amount),
     * charset, method, sign_type, timestamp, version.
     */
    public static Map<String, String> buildOrderParamMap(String appId, String body, String subject,
                                                         String outTradeNo, String totalAmount) {
        // JSONObject.put declares a checked JSONException, but it does not throw for these string
        // keys and values; the catch only satisfies the compiler's check.
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("total_amount", totalAmount);
            biz.put("subject", subject);
            biz.put("body", body);
            biz.put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("app_id", appId);
        keyValues.put("biz_content", biz.toString());
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", "RSA2");
        // Formatted in the device's default time zone, to the second.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /** The order string: key=urlencoded(value) joined by '&'. */
    public static String buildOrderParam(Map<String, String> map) {
        // Keys follow the map's own iteration order here, and each value is URL-encoded; the
        // result has no trailing '&'.
        return join(map, new ArrayList<String>(map.keySet()), true);
    }

    /**
     * "sign=<urlencoded signature>": SHA256withRSA over the keys in order, key=value joined by '&'.
     * A key that does not parse gives an empty sign ("sign=").
     */
    public static String getSign(Map<String, String> map, String rsaKey) {
        List<String> keys = new ArrayList<String>(map.keySet());
        // Sorted so the signed text is deterministic: app_id, biz_content, charset, method,
        // sign_type, timestamp, version.
        Collections.sort(keys);
        // Values are signed raw, before any URL encoding.
        String content = join(map, keys, false);
        String sign = "";
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // Base64 may contain '+', '/' and '=', so the signature is URL-encoded before it goes
            // into the query string.
            sign = encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            // placeholder or missing key: the sign stays empty
        }
        return "sign=" + sign;
    }

    private static String join(Map<String, String> map, List<String> keys, boolean encodeValues) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // The separator goes before every key but the first, so an empty map gives an empty
            // string.
            if (sb.length() > 0) {
                sb.append("&");
            }
            // With keys a and b valued "x y" and "z", encoding gives a=x+y&b=z.
            sb.append(key).append("=").append(encodeValues ? encode(map.get(key)) : map.get(key));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this branch is reached only in theory.
            return value;
        }
    }
}
