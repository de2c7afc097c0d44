// Part of the stand-in for the app's server (see StandInServer): the real server can't be had here.
package com.vallafen.server;

/** The endpoints of the Me tab, fee calculator, graphic consult, entrust and invoice application screens. */
class Screens {
    static void install(StandInServer s) {
        MeTab.install(s);
        Fees.install(s);
        Lawyers.install(s);
        Entrust.install(s);
        Invoices.install(s);
    }
}
