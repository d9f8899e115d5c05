/*
 * Base server reply: an error flag and a message that screens show.
 */
package zw.zw.models.Responses;

public class DefaultResponse {
    private boolean error;
    private String message;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
