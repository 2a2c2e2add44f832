/* Part of the stand-in server (see StandInServer): login, registration, codes, captcha, profile, uploads, interests, clock-in. */
package com.lorrevel.apisflorea.server;

class AccountApi {
    static void register(StandInServer s) {
    }
}
