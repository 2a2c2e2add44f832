/* Part of the stand-in server (see StandInServer): wallet, payout accounts, withdrawals, points shop, addresses, orders. */
package com.lorrevel.apisflorea.server;

class WalletApi {
    static void register(StandInServer s) {
    }
}
