/*
 * Passed to DataCipher's encrypt and decrypt as a label.
 */
package com.lorrevel.apisflorea.util.security;

/**
 * 旧协议（network.HttpUtil）数据的方向：发往服务端或来自服务端。
 */
public enum DataDirection {
    TO_SERVER,
    FROM_SERVER
}
