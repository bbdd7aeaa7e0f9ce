// Stand-in for the link-preview library's TextCrawler (the library is not served): reads a page
// with jsoup and picks out what a link preview shows. A page on another host than this machine is read
// from the outside-services stand-in server (setting "cyrevo.outside.url", else "cyrevo.api.url"), path
// and query kept, so no run leaves the machine; with neither set, such a link has no preview.
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class TextCrawler {

    private static final int TIMEOUT_MS = 15000;
    private static final String USER_AGENT = "Mozilla/5.0 (Linux; Android) AppleWebKit (KHTML, like Gecko) Mobile";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Calls onPre, reads the page on a background thread, then calls onPos on the main thread.
     * A URL without a scheme ("www.example.com") is read over http.
     */
    public void makePreview(final LinkPreviewCallback callback, final String url) {
        callback.onPre();
        Thread crawler = new Thread(new Runnable() {
            @Override
            public void run() {
                final SourceContent content = new SourceContent();
                content.setUrl(url);
                boolean isNull;
                try {
                    crawl(url.matches("(?i)^[a-z][a-z0-9+.-]*://.*") ? url : "http://" + url, content);
                    isNull = false;
                } catch (IOException | IllegalArgumentException e) {
                    isNull = true;
                }
                final boolean failed = isNull;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPos(content, failed);
                    }
                });
            }
        }, "TextCrawler");
        crawler.setDaemon(true);
        crawler.start();
    }

    private static void crawl(String url, SourceContent content) throws IOException {
        Connection.Response response = Jsoup.connect(onThisMachine(url))
                .userAgent(USER_AGENT)
                .timeout(TIMEOUT_MS)
                .followRedirects(true)
                .execute();
        Document document = response.parse();
        content.setFinalUrl(response.url().toString());

        String title = document.title();
        content.setTitle(title.isEmpty() ? meta(document, "og:title") : title);
        String description = meta(document, "description");
        content.setDescription(description.isEmpty() ? meta(document, "og:description") : description);

        for (Element image : document.select("meta[property=og:image], meta[name=og:image]")) {
            addImage(content, image.absUrl("content"));
        }
        for (Element image : document.select("img[src]")) {
            addImage(content, image.absUrl("src"));
        }
    }

    /** The URL itself on a loopback host, else the same path and query on the outside-services server. */
    private static String onThisMachine(String url) throws IOException {
        try {
            URI uri = new URI(url);
            String host = uri.getHost() == null ? "" : uri.getHost();
            if (host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]")) {
                return url;
            }
            String outside = System.getProperty("cyrevo.outside.url", System.getProperty("cyrevo.api.url"));
            if (outside == null) {
                throw new IOException("No outside-services server is set for " + url);
            }
            URI server = new URI(outside);
            // The library fetches the link's own host; here host and port are swapped for the
            // server's, so two sites with the same path get the same page.
            return server.getScheme() + "://" + server.getRawAuthority() + uri.getRawPath()
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The content of <meta name=..> or <meta property=..>, or "". */
    private static String meta(Document document, String name) {
        Element meta = document.selectFirst("meta[name=" + name + "], meta[property=" + name + "]");
        return meta == null ? "" : meta.attr("content").trim();
    }

    private static void addImage(SourceContent content, String imageUrl) {
        if (!imageUrl.isEmpty() && !content.getImages().contains(imageUrl)) {
            content.getImages().add(imageUrl);
        }
    }
}
