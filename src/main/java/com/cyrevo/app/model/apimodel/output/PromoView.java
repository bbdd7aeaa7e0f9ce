package com.cyrevo.app.model.apimodel.output;

import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;

/**
 * A user who viewed, clicked or liked a promotion; the same user summary.
 */
public class PromoView extends ChatBlockNotifSenderUser {
}
