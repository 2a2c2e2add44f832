/*
 * Turns UTF-8 text into Base64 AES ciphertext and back with a fixed in-class key, going through
 * Decoder for the Base64 step; each call builds a fresh Cipher, so the shared instance holds no
 * cipher state.
 */
package com.lorrevel.apisflorea.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 图形验证码各部分（ImageCodeInfo.chief/end/symbol）和注册密码的加解密：
 * AES/ECB/PKCS5Padding，密文为 Base64 文本（UTF-8 明文）。服务端用同一个类。
 */
public class AesCrypto {

    /** 本协议自己的 16 字节密钥 */
    private static final String KEY = "lorrevel.captcha";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static final AesCrypto instance = new AesCrypto();

    public static AesCrypto getInstance() {
        return instance;
    }

    public String encrypt(String plain) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8"));
        return new Decoder.Encoder().encode(encrypted);
    }

    public String decrypt(String encrypted) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(new Decoder.Base64Decoder().decode(encrypted));
        return new String(plain, "UTF-8");
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // AES accepts only 16, 24 or 32 key bytes, so changing KEY to another length makes init
        // throw.
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        return cipher;
    }
}
