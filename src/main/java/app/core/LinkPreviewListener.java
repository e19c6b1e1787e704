package app.core;

import io.github.ponnamkarthik.richlinkpreview.ViewListener;

/**
 * Told when a RichLinkView has loaded the preview of a link, or failed to.
 */
public interface LinkPreviewListener extends ViewListener {
}
