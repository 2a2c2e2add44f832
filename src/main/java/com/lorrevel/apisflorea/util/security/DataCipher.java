/*
 * Encrypts and decrypts UTF-8 text with DES under a fixed in-class key and encodes the ciphertext
 * as Base64 through Decoder; each call builds its own Cipher.
 */
package com.lorrevel.apisflorea.util.security;

import com.lorrevel.apisflorea.util.Decoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 旧协议（network.HttpUtil，keyType "001"）的 DES 加解密，密文为 Base64 文本。
 * 两个方向用同一个密钥，direction 只说明数据的去向。
 */
public class DataCipher {

    /** 本协议自己的 8 字节密钥 */
    private static final String KEY = "lorrevel";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static String encrypt(String plain, DataDirection direction) throws Exception {
        return new Decoder.Encoder().encode(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")));
    }

    public static String decrypt(String encrypted, DataDirection direction) throws Exception {
        // Bad padding or a wrong key raises an exception instead of returning text.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(new Decoder.Base64Decoder().decode(encrypted)), "UTF-8");
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // DES needs at least 8 key bytes, so a shorter KEY makes init throw InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "DES"));
        return cipher;
    }
}
