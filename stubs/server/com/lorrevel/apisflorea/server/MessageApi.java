/* Part of the stand-in server (see StandInServer): Q&A, system notices, complaints phone, password and phone changes, app version, share counts. */
package com.lorrevel.apisflorea.server;

class MessageApi {
    static void register(StandInServer s) {
    }
}
