// Stand-in for the callback of RichLinkPreview (io.github.ponnamkarthik:richlinkpreview), which no
// registry serves.
package io.github.ponnamkarthik.richlinkpreview;

public interface ViewListener {
    void onSuccess(boolean status);

    void onError(Exception e);
}
