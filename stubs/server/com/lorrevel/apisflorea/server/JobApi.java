/* Part of the stand-in server (see StandInServer): job details, favourites, applications, companies, invitations, red packets, points history. */
package com.lorrevel.apisflorea.server;

class JobApi {
    static void register(StandInServer s) {
    }
}
