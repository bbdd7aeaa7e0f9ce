package com.cyrevo.app.model.apimodel.output;

import com.cyrevo.app.model.response.CommonApiResponse;

/**
 * Reply of a post, group or user action (share, hide, delete, report, block): a message.
 */
public class postActionResponse extends CommonApiResponse {
}
