// Stand-in for the billing client's purchase record; the stand-in client never makes one.
package com.android.billingclient.api;

public class Purchase {
    private Purchase() {
    }
}
