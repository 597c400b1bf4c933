// Stand-in for the maker's billing service (not rebuilt here): nobody has paid, so it answers unpaid.
package com.bafenyi.zh.bafenyilib.pay;

public class PayState {

    public static boolean isPaid() {
        return false;
    }
}
