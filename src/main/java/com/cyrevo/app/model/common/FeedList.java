/*
 * Wraps a list of feed items in a package-private field, with no accessors.
 */
package com.cyrevo.app.model.common;

import java.util.List;

public class FeedList {
    List<FeedItem> feedItems;
}
