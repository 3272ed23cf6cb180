package garmevik.jedigames.platform;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class GarmeVikMD5 {

	/**
	 * The lower-case hex MD5 of the params sorted by key, written k=v and joined by &, followed by
	 * the app key.
	 */
	public static String md5(Map<String, Object> params, String appKey) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		sb.append(appKey);
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))));
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
