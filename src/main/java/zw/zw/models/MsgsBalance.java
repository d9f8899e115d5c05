/*
 * Two read-only counts: email messages used and the original message balance.
 */
package zw.zw.models;

public class MsgsBalance {
    private int used_email_msgs, original_msg_balance;

    public int getUsed_email_msgs() {
        return used_email_msgs;
    }

    public int getOriginal_msg_balance() {
        return original_msg_balance;
    }
}
