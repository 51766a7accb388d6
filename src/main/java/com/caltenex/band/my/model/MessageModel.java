/*
 * One row of the message-push list. It holds a fixed type code, icon and title resource ids, and
 * the one mutable field, an enable flag that MessagePushActivity changes and then saves.
 */
package com.caltenex.band.my.model;

public class MessageModel {
    private final int type;
    private final int icon;
    private final int title;
    private boolean enable;

    public MessageModel(int type, int icon, int title, boolean enable) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
