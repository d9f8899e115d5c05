/*
 * Holds one internal message with the receiver's id and the name, gender and photo of both sides.
 * It also holds the text, the date and a status given both as a number and as display text. It has
 * only getters, so the app reads these values and never changes them.
 */
package zw.zw.models;

public class InternalMessage {
    private int id, receiver, senderGender, receiverGender, msgStatus;
    private String senderName, senderPhoto, receiverName, receiverPhoto, msgContent, msgDate, msgStatusValue;

    public int getId() {
        return id;
    }

    public int getReceiver() {
        return receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getReceiverGender() {
        return receiverGender;
    }

    public String getReceiverPhoto() {
        return receiverPhoto;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getSenderGender() {
        return senderGender;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public String getMsgStatusValue() {
        return msgStatusValue;
    }
}
