/*
 * Common server reply fields plus the visits list that Gson reads from the who-visited-me reply.
 */
package zw.zw.models.Responses;

import java.util.List;

import zw.zw.models.WhoVisitMe;

public class WhoVisitMeResponse extends DefaultResponse {
    private List<WhoVisitMe> visits;

    public List<WhoVisitMe> getVisits() {
        return visits;
    }
}
