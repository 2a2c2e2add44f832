/*
 * Holds one interest's final choice: its id, its name, and a status in which 1 means chosen.
 */
package com.lorrevel.apisflorea.model;

/**
 * 一个兴趣的最终选择：id、状态（1 选中）、名称。
 */
public class InterestEndInfo {

    public int id;
    public int status;
    public String name;

    public InterestEndInfo(int id, int status, String name) {
        this.id = id;
        this.status = status;
        this.name = name;
    }
}
