/* Part of the stand-in server (see StandInServer): articles, campaigns, quick enrolment, search, share rewards. */
package com.lorrevel.apisflorea.server;

class HomeApi {
    static void register(StandInServer s) {
    }
}
