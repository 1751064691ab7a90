/*
 * A full-screen FrameLayout that paints a translucent black layer with holes cut at the rectangles
 * in holes, which HighlightImpl fills, and holds the tip views as children.
 */
package group.deny.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/** The overlay of a HighlightImpl: dims the screen but for the highlighted views, and holds the tips. */
public class HighlightView extends FrameLayout {
    final List<Rect> holes = new ArrayList<>();
    private boolean enableHighlight = true;
    private boolean interceptBackPressed = false;

    public HighlightView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this line no dimming appears.
        setWillNotDraw(false);
        // Lets requestFocus succeed so the back key reaches the overlay's key listener.
        setFocusableInTouchMode(true);
    }

    public boolean isEnableHighlight() {
        return enableHighlight;
    }

    public void setEnableHighlight(boolean enable) {
        enableHighlight = enable;
        invalidate();
    }

    public boolean isInterceptBackPressed() {
        return interceptBackPressed;
    }

    public void setInterceptBackPressed(boolean intercept) {
        interceptBackPressed = intercept;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!enableHighlight) return;
        canvas.save();
        // Each hole is clipped out so the anchors show undimmed, and restore keeps the clip off
        // the children.
        for (Rect hole : holes) canvas.clipRect(hole, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
    }
}
