package meme.real.no.fake.marcianito.button;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of the apps server's list: its name, the URL of its icon and the link it opens.
 */
@Keep
public final class App {
    private final String name;
    private final String icon;
    private final String url;

    public App(String name, String icon, String url) {
        // Each null argument throws here, at construction, so the getters never return null. @Keep
        // keeps the class from being removed or renamed by shrinking.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getUrl() {
        return this.url;
    }
}
