/*
 * Holds one image URL; MeFragment receives it through EventBus and shows it as the avatar.
 */
package app.model;

public class PictureEvent {
    private String url;

    public PictureEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
