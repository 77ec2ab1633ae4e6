// Stand-in for q.rorbin.badgeview.QBadgeView (qstumn/BadgeView, not served by any registry).
// Written from the app's caller (MainActivity): new QBadgeView(context), bindTarget(view),
// setBadgeNumber(count).
//
// A badge drawn over its target view through the overlay of the target's parent (or of the
// target itself while it has no parent), so no layout is changed: a red round mark with the
// number in white at the target's top-right corner, or centred on a target smaller than the mark. A number of 0 (or less) shows no badge; numbers over 99 read "99+".
// getBadgeNumber() / getBadgeText() / isBadgeShown() tell what is shown.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class QBadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            update(); // re-places the mark, and moves it if the target got a parent since
        }
    };

    private View target;
    private View overlayHost;
    private int badgeNumber;
    private boolean onOverlay;

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** Puts the badge over {@code targetView} (moving it off any earlier target). */
    public QBadgeView bindTarget(View targetView) {
        if (target != null) {
            removeFromOverlay();
            target.removeOnLayoutChangeListener(layoutListener);
        }
        target = targetView;
        if (target != null) {
            target.addOnLayoutChangeListener(layoutListener);
            update();
        }
        return this;
    }

    public View getTargetView() {
        return target;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        update();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /** The text shown on the badge, or "" when no badge is shown. */
    public String getBadgeText() {
        if (badgeNumber <= 0) {
            return "";
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    /** Whether a badge is currently drawn over the target. */
    public boolean isBadgeShown() {
        return onOverlay;
    }

    private void update() {
        if (target == null) {
            invalidate();
            return;
        }
        View host = target.getParent() instanceof View ? (View) target.getParent() : target;
        if (onOverlay && host != overlayHost) {
            removeFromOverlay();
        }
        if (badgeNumber > 0 && !onOverlay) {
            overlayHost = host;
            // The library moves the target into a new container that also holds the badge. This
            // stub instead adds a drawable to the host's overlay, so the view tree keeps its
            // shape.
            overlayHost.getOverlay().add(drawable);
            onOverlay = true;
        } else if (badgeNumber <= 0 && onOverlay) {
            removeFromOverlay();
        }
        placeDrawable();
        drawable.invalidateSelf();
        target.invalidate();
        if (overlayHost != null) {
            overlayHost.invalidate();
        }
        invalidate();
    }

    /** The drawable covers the target's frame, in the coordinates of the overlay's view. */
    private void placeDrawable() {
        if (target == null) {
            return;
        }
        if (overlayHost != null && overlayHost != target) {
            drawable.setBounds(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        } else {
            drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        }
    }

    private void removeFromOverlay() {
        if (onOverlay) {
            overlayHost.getOverlay().remove(drawable);
            overlayHost = null;
            onOverlay = false;
        }
    }

    /** Also drawable on its own, should the view itself be put in a layout. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas, new Rect(0, 0, getWidth(), getHeight()));
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        String text = getBadgeText();
        if (text.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + textHeight * 0.3f;
        float width = Math.max(height, textPaint.measureText(text) + height * 0.6f);
        // centred on the target's top-right corner, kept inside the bounds where they are big enough
        float right = bounds.right;
        float top = bounds.top;
        float left = right - width;
        if (bounds.width() < width) {
            left = bounds.left + (bounds.width() - width) / 2f;
            right = left + width;
        }
        if (bounds.height() < height) {
            top = bounds.top + (bounds.height() - height) / 2f;
        }
        RectF rect = new RectF(left, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, backgroundPaint);
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    private final class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            if (target != null && target.getVisibility() == View.VISIBLE) {
                drawBadge(canvas, getBounds());
            }
        }

        @Override
        public void setAlpha(int alpha) {
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
