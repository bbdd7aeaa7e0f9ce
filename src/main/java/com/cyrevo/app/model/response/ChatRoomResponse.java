/*
 * Wraps a single ChatRoomListObject under chatRoom, with a plain getter and setter.
 */
package com.cyrevo.app.model.response;

public class ChatRoomResponse {
    private ChatRoomListObject chatRoom;

    public ChatRoomListObject getChatRoom() {
        return chatRoom;
    }

    public void setChatRoom(ChatRoomListObject chatRoom) {
        this.chatRoom = chatRoom;
    }
}
