/*
 * Reply to message calls: the read screen uses the single internalMessage, while the inbox and
 * outbox lists use internalMessages.
 */
package zw.zw.models.Responses;

import java.util.List;

import zw.zw.models.InternalMessage;

public class InternalMessageResponse extends DefaultResponse {
    private InternalMessage internalMessage;
    private List<InternalMessage> internalMessages;

    public InternalMessage getInternalMessage() {
        return internalMessage;
    }

    public List<InternalMessage> getInternalMessages() {
        return internalMessages;
    }
}
