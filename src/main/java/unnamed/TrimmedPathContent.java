/*
 * Supplies a cached Path for an animated shape, trimmed by any simultaneous trim paths. Each
 * shape-value change calls invalidate, which marks the cache stale and asks the drawable to
 * redraw; simultaneous trim items are registered as listeners too. The next getPath rebuilds the
 * path once and reuses it until the next change.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class TrimmedPathContent
        implements ContentChangedListener, AnimatableValue.ValueChangeListener {

    public final Path path = new Path();
    public final LottieDrawable drawable;
    public final AnimatableValue<?, Path> shapeValue;
    public final boolean hidden;

    public TrimPathCollector trimCollector = new TrimPathCollector();
    public boolean pathValid;

    public TrimmedPathContent(LottieDrawable drawable, ContentContainer layer,
            ShapeContentData shape) {
        shape.getName();
        hidden = shape.isHidden();
        this.drawable = drawable;
        shapeValue = shape.getShapePath().createAnimation();
        layer.addAnimation(shapeValue);
        shapeValue.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override
    public void setContents(List<ContentItem> contentListToAdd,
            List<ContentItem> contentListToRemove) {

        for (int i = 0; i < contentListToAdd.size(); i++) {
            ContentItem ip = contentListToAdd.get(i);
            if (ip instanceof TrimPathItem) {
                TrimPathItem trimContent = (TrimPathItem)ip;
                // Only trim items of type SIMULTANEOUSLY are collected and listened to; every
                // other item is ignored.
                if (trimContent.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimCollector.addTrimPath(trimContent);
                    trimContent.addListener(this);
                }
            }
        }

    }

    public final void invalidate() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();
        // A hidden shape yields an empty path, still cached as valid.
        if (hidden) {
            pathValid = true;
            return path;
        }

        // path.set copies the current animated shape, so the later trimming changes the cache and
        // not the animation's value.
        path.set(shapeValue.getValue());
        path.setFillType(Path.FillType.EVEN_ODD);
        trimCollector.apply(path);
        pathValid = true;
        return path;
    }

}
