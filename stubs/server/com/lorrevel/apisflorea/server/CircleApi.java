/* Part of the stand-in server (see StandInServer): the working circle: posts, comments, likes, topics, follows, circle messages. */
package com.lorrevel.apisflorea.server;

class CircleApi {
    static void register(StandInServer s) {
    }
}
