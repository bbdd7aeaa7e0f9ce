// Stand-in for the link-preview library's LinkPreviewCallback (the library is not served).
package com.leocardz.link.preview.library;

/** Told by TextCrawler.makePreview: onPre before the fetch, onPos with its result on the main thread. */
public interface LinkPreviewCallback {

    void onPre();

    /** isNull is true when the page could not be fetched; content then holds only the URL asked for. */
    void onPos(SourceContent content, boolean isNull);
}
