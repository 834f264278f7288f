/*
 * A plain holder filled by GenericRestClient from one entry's link, title and snippet; each field
 * stays null until set.
 */
package models;

/**
 * One web search result.
 */
public class WebItem {
    private String link;
    private String title;
    private String snippet;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
