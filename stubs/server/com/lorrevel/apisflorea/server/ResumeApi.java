/* Part of the stand-in server (see StandInServer): resumes with their work and education entries. */
package com.lorrevel.apisflorea.server;

class ResumeApi {
    static void register(StandInServer s) {
    }
}
