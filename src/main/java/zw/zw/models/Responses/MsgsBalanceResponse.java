/*
 * Common server reply fields plus one MsgsBalance, which Gson fills from the reply JSON.
 */
package zw.zw.models.Responses;

import zw.zw.models.MsgsBalance;

public class MsgsBalanceResponse extends DefaultResponse {
    private MsgsBalance msgsBalance;

    public MsgsBalance getMsgsBalance() {
        return msgsBalance;
    }
}
