/*
 * Mutable holder for three strings, reachable both through public fields and through getters and
 * setters. The no-argument constructor leaves all three null.
 */
package com.lorrevel.apisflorea.map;

public class StringTriple {

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public StringTriple() {
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String first;
    public String second;
    public String third;

}
