package com.cyrevo.app.listener;

import com.cyrevo.app.model.apimodel.output.HotTopic;

import java.util.List;

/**
 * Gets the hot topics a request returned.
 */
public interface IHotTopicResponseListener {
    void onSuccess(List<HotTopic> hotTopicList);
}
