/*
 * Builds an encrypted request signature from a parameter map: the entries are joined into a query
 * string with a timestamp, Base64-encoded, AES-encrypted and Base64-encoded again. The AES key is
 * not stored directly: the static initializer runs shuffleChars over KEY_BASE64, permuting its
 * characters with index pairs taken from SWAP_TABLE_BASE64, then Base64-decodes the result into
 * keyBytes. AesUtil and Base64Util carry out the two encodings, and runDemo reverses signParams to
 * show the round trip.
 */
package com.lorrevel.apisflorea.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 客户端参数签名过程
 * 
 */
public class RequestSigner {

    public static final String SECRET_SEED = "rsWZowj6XSTP";// 密钥种子

    private static final String CHARSET = "utf-8";// 字符集

    private static final String ALGORITHM = "AES";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    // Base64编码的混淆数字表
    private static final String SWAP_TABLE_BASE64 = "GQo5EEIsBBcbFRADDywINwwfOBUQNjoFDQBCQCoKGD4PPCwmMwUDKy4FBEUNGxk+Ex04KikGF0QK\n"
            + "LAgYFxgALAEkGik+BzM3IB0gJSEsOhcqPUUMKhgiAjUgMxEEARU2HhVDHR4DNg8gFjMUMTA4KT1D\n"
            + "Qg4iKDsPEDchNB5BQA4=";

    // secretKey
    private static final String KEY_BASE64 = "Z1glOYGUVEZttUbtMaMUWxlk2dNeOwjT0cVtlwCTJWQDHG6tUSle1GNJ9WINAb6rR5RHTwM=";

    // secretKey的bytes形式
    private static byte[] keyBytes;
    static {
        // Runs once when the class loads; only an unsupported charset is caught here, and it
        // leaves keyBytes null, after which encrypt and decrypt return null.
        String secretKey = RequestSigner.shuffleChars(KEY_BASE64);// 洗牌后的分组码字符
        secretKey = Base64Util.decodeToString(secretKey);// 密钥字符
        try {
            keyBytes = secretKey.getBytes(CHARSET);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs a sample map, decrypts the result with the same key, then Base64-decodes it to print
     * the original query string with its timeStamp.
     */
    public static void runDemo(String[] args) throws Exception {
        // 1、待加密的参数集合
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("name", "孙悟空");
        paramsMap.put("sex", "男");
        paramsMap.put("age", 500);
        // 签名
        String encoded = signParams(paramsMap);

        System.out.println("encoded: " + encoded);
        String decoded = RequestSigner.AesUtil.decrypt(keyBytes, encoded);
        System.out.println("AES decoded: " + decoded);
        String base64Deocded = RequestSigner.Base64Util.decodeToString(decoded);
        System.out.println("base64Deocded: " + base64Deocded);

    }

    /**
     * 参数签名
     * 
     * @param params
     *            待签名的参数集合(Map<String, Object>)
     * @return 签名后的字符串
     * @throws Exception
     */
    public static String signParams(Map<String, Object> params) throws Exception {

        long currentTime = new Date().getTime();

        // 1、添加时间戳属性
        StringBuilder paramsString = new StringBuilder();
        // Entries are joined as key=value pairs with URL-encoded values, followed by a timeStamp
        // pair; e.g. {"age": 500} becomes "age=500&timeStamp=" plus the current milliseconds, and
        // a null or empty map gives the timeStamp pair alone.
        if (params == null || params.isEmpty()) {
            paramsString.append("timeStamp=").append(currentTime);
        } else {
            boolean isFirst = true;
            // Pairs follow the map's own iteration order, which this code does not sort.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (!isFirst) {
                    paramsString.append("&");
                }
                paramsString.append(entry.getKey()).append("=");
                // A null value leaves the pair as "key=" with nothing after it; keys are not
                // URL-encoded.
                if (entry.getValue() != null) {
                    paramsString.append(URLEncoder.encode(entry.getValue().toString(), CHARSET));
                }
                isFirst = false;
            }
            paramsString.append("&timeStamp=").append(currentTime);
        }

        // 2、BASE64编码
        String encoded = Base64Util.encode(paramsString.toString());
        // Removes any CRLF breaks from the encoded text so that a single line is encrypted.
        encoded = encoded.replace("\r\n", "");

        // 3、AES加密
        encoded = AesUtil.encrypt(keyBytes, encoded);
        assert encoded != null;
        // Removes CRLF breaks from the encrypted Base64 so the signature is one line.
        encoded = encoded.replace("\r\n", "");
        return encoded;

    }

    /**
     * 洗牌处理
     * 
     * @param str
     *            要处理的字符
     * @return 处理后的字符
     */
    public static String shuffleChars(String str) {

        // 1、得到混淆表Base64解码后的bytes
        byte[] swapTablBytes;
        try {
            // The table is decoded to text and then to UTF-8 bytes; each byte is used as a
            // character index, so every value must be non-negative and below str's length, and the
            // table needs at least 128 bytes for the 64 swaps.
            swapTablBytes = Base64Util.decodeToString(SWAP_TABLE_BASE64).getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        // 将混淆表字节反序
        reverseArray(swapTablBytes);
        // 2、洗牌处理
        StringBuilder sb = new StringBuilder(str);
        // Each of the 64 rounds swaps the characters at the next byte pair's two indices; e.g.
        // pair (3, 10) exchanges positions 3 and 10. The result holds the same characters as str,
        // only rearranged.
        for (int i = 0; i < 64; i++) {
            byte idx1 = swapTablBytes[i * 2];
            byte idx2 = swapTablBytes[i * 2 + 1];
            String tmp = String.valueOf(sb.charAt(idx1));
            sb.replace(idx1, idx1 + 1, String.valueOf(sb.charAt(idx2)));
            sb.replace(idx2, idx2 + 1, tmp);
        }

        return sb.toString();
    }

    /**
     * Reverses any array in place through reflection, so primitive arrays such as byte[] work too;
     * null or non-array arguments are ignored. With length 5, positions 0↔4 and 1↔3 swap and 2
     * stays put.
     */
    public static void reverseArray(Object array) {
        if (array == null || !array.getClass().isArray()) {
            return;
        }
        int length = Array.getLength(array);
        for (int i = 0; i < length / 2; i++) {
            Object temp = Array.get(array, i);
            Array.set(array, i, Array.get(array, length - i - 1));
            Array.set(array, length - i - 1, temp);
        }
    }

    /**
     * AES in ECB mode with PKCS5 padding; both directions take a raw key and carry the ciphertext
     * as Base64 text.
     */
    public static class AesUtil {

        /**
         * AES加密
         * 
         * @param keyBytes
         *            加密用的Key
         * @param content
         *            要加密的内容
         * @return
         */
        public static String encrypt(byte[] keyBytes, String content) {
            try {
                // Arrays.copyOf fits the key to exactly 16 bytes, cutting a longer key or padding
                // a shorter one with zero bytes, so AES-128 is always used.
                SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, 16), "AES");// 用上面的密钥生成密钥
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
                byte[] byteContent = content.getBytes(CHARSET);
                cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
                byte[] result = cipher.doFinal(byteContent);

                // Any failure, including a null key or null content, is printed and yields null.
                return Base64Util.encode(result);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * AES解密
         * 
         * @param keyBytes
         *            解密的key， 与加密所用的Key相同
         * @param content
         *            要解密的内容
         * @return
         */
        public static String decrypt(byte[] keyBytes, String content) {
            try {
                SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, 16), "AES");
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);// 创建密码器
                // Expects Base64 ciphertext from encrypt with the same key; a wrong key or damaged
                // input normally fails the padding check and returns null.
                byte[] byteContent = Base64Util.decodeToBytes(content);
                cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
                byte[] result = cipher.doFinal(byteContent);
                return new String(result, CHARSET);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * BASE64编解码
     */
    public static class Base64Util {

        /**
         * BASE64 编码
         * 
         * @param string
         * @return
         */
        public static String encode(String string) {
            byte[] stringByte = null;
            try {
                // The text is encoded from its UTF-8 bytes.
                stringByte = string.getBytes(CHARSET);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return stringByte != null ? new Decoder.Encoder().encode(stringByte) : null;
        }

        public static String encode(byte[] stringByte) {
            // Returns null for null input instead of throwing.
            return stringByte != null ? new Decoder.Encoder().encode(stringByte) : null;
        }

        /**
         * BASE64 解码
         * 
         * @param encoded
         * @return
         */
        public static String decodeToString(String encoded) {

            // Reads the decoded bytes as UTF-8 text; null input or any decoding failure returns
            // null.
            if (encoded != null) {
                Decoder.Base64Decoder decoder = new Decoder.Base64Decoder();
                try {
                    byte[] decoded = decoder.decode(encoded);
                    return new String(decoded, CHARSET);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public static byte[] decodeToBytes(String encoded) {

            // Returns the raw bytes, which decrypt needs because ciphertext is not valid text.
            if (encoded != null) {
                Decoder.Base64Decoder decoder = new Decoder.Base64Decoder();
                try {
                    return decoder.decode(encoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
