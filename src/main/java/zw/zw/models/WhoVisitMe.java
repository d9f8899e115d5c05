/*
 * One entry of the who-visited-me list; Gson sets each field from the JSON key of the same name.
 */
package zw.zw.models;

public class WhoVisitMe {
    private int visitorId;
    private String visitorName, addingDate;

    public int getVisitorId() {
        return visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getAddingDate() {
        return addingDate;
    }
}
