/*
 * Wraps the list of ChatRoomListObject entries held under roomList, with a plain getter and
 * setter.
 */
package com.cyrevo.app.model.response;

import java.util.List;

public class ChatRoomListApiResponse {
    private List<ChatRoomListObject> roomList;

    public List<ChatRoomListObject> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<ChatRoomListObject> roomList) {
        this.roomList = roomList;
    }
}
