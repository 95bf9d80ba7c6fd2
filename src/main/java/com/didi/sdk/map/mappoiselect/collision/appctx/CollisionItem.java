/*
 * Wraps a LabelRect so labels can be tested for collision using their centers and sizes. Items
 * sort by center x through compareTo. The public next and flag fields are left for callers to
 * chain and mark items; no method here reads them.
 */
package com.didi.sdk.map.mappoiselect.collision.appctx;

public class CollisionItem implements Comparable {
    private LabelRect rect = null;
    public CollisionItem next = null;
    public boolean flag = false;

    @Override
    public int compareTo(Object object) {
        return compareByX((CollisionItem) object);
    }

    public CollisionItem(LabelRect labelRect) {
        this.rect = labelRect;
    }

    public LabelRect getRect() {
        return this.rect;
    }

    /**
     * Overlaps the other item as it is, or once the other item is moved left by this item's width.
     */
    public boolean overlapsAfterShift(CollisionItem item) {
        LabelRect other = item.getRect();
        double x = getX(this.rect);
        double y = getY(this.rect);
        double otherX = getX(other);
        double otherY = getY(other);
        // A negative value means the x extents overlap: the center distance is less than half the
        // summed widths. For example, centers 0 and 10 with widths 8 and 16 give 10 - 12 = -2.
        double dx = (Math.abs(x - otherX) - ((other.getWidth() + this.rect.getWidth()) / 2.0f)) - 0.0d;
        double dy = (Math.abs(y - otherY) - ((other.getHeight() + this.rect.getHeight()) / 2.0f)) - 0.0d;
        if (dx < 0.0d && dy < 0.0d) {
            return true;
        }
        // Repeats the x test with the other center moved left by this item's width, and still
        // requires dy < 0.
        if (!(Math.abs(x - (otherX - this.rect.getWidth())) - ((other.getWidth() + this.rect.getWidth()) / 2.0f) < 0.0d) || !(dy < 0.0d)) {
            return false;
        }
        return true;
    }

    public boolean overlaps(CollisionItem item) {
        LabelRect other = item.getRect();
        double x = getX(this.rect);
        double y = getY(this.rect);
        double otherX = getX(other);
        double otherY = getY(other);
        double dx = (Math.abs(x - otherX) - ((other.getWidth() + this.rect.getWidth()) / 2.0f)) - 0.0d;
        double dy = (Math.abs(y - otherY) - ((other.getHeight() + this.rect.getHeight()) / 2.0f)) - 0.0d;
        // Both axes must be strictly negative, so rectangles whose edges only touch (a value of 0)
        // do not count as overlapping.
        if (dx < 0.0d) {
            return dy < 0.0d;
        }
        return false;
    }

    private double getX(LabelRect labelRect) {
        return (double) labelRect.getCenterX();
    }

    private double getY(LabelRect labelRect) {
        return (double) labelRect.getCenterY();
    }

    public int compareByX(CollisionItem item) {
        LabelRect other = item.getRect();
        double x = getX(this.rect);
        double otherX = getX(other);
        if (x < otherX) {
            return -1;
        }
        // Equal center x gives 0, so sorting treats such items as equal.
        return x > otherX ? 1 : 0;
    }

    /**
     * Whether the two items come closer than twice the given margin on both axes.
     */
    public boolean isNear(CollisionItem item, double margin) {
        LabelRect other = item.getRect();
        double x = getX(this.rect);
        double y = getY(this.rect);
        double width = this.rect.getWidth();
        double height = this.rect.getHeight();
        double otherX = getX(other);
        double otherY = getY(other);
        double otherWidth = other.getWidth();
        double otherHeight = other.getHeight();
        // Subtracts the full width of whichever item lies further left, not half the summed
        // widths. Equal x uses the other item's width. For example, x = 0 with width 10, otherX =
        // 15 and margin 1 give 15 - 10 - 2 = 3, which is not near.
        double dx = (x < otherX ? Math.abs(x - otherX) - width : Math.abs(x - otherX) - otherWidth) - margin * 2.0d;
        double dy = (Math.abs(y - otherY) - ((height + otherHeight) / 2.0d)) - margin * 2.0d;
        if (dx < 0.0d && dy < 0.0d) {
            return true;
        }
        return false;
    }
}
