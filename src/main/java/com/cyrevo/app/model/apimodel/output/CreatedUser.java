package com.cyrevo.app.model.apimodel.output;

import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;

/**
 * A user who reposted a post; the same user summary.
 */
public class CreatedUser extends ChatBlockNotifSenderUser {
}
