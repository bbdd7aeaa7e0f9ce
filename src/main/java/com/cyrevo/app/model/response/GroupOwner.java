package com.cyrevo.app.model.response;

/**
 * Owner of a chat room; the same user summary as the other chat users.
 */
public class GroupOwner extends ChatBlockNotifSenderUser {
}
