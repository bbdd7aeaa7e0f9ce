/*
 * Wraps a public list of HotTopic items, which stays null until set directly or through
 * setHotTopic.
 */
package com.cyrevo.app.model.apimodel.output;

import java.util.List;

public class HotTopicResponse {
    public List<HotTopic> hotTopic = null;
    public List<HotTopic> getHotTopic() {
        return hotTopic;
    }

    public void setHotTopic(List<HotTopic> hotTopic) {
        this.hotTopic = hotTopic;
    }

}
