/* Part of the stand-in server (see StandInServer): the main screen's tabs: home dashboard, sign-in, job filters and lists, member counts. */
package com.lorrevel.apisflorea.server;

class MainScreenApi {
    static void register(StandInServer s) {
    }
}
