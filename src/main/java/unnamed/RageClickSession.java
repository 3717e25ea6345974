/*
 * Value holder for a run of clicks. It keeps a fixed first-click time and position, target info
 * and a click list, plus a mutable last-click time and click count. Equality and hashing cover all
 * seven fields, so a session's hash changes when lastClickTime or clickCount is updated.
 */
package unnamed;

import java.util.ArrayList;

public final class RageClickSession {
    public final long firstClickTime;
    public long lastClickTime;
    public int clickCount;
    public final float firstClickX;
    public final float firstClickY;
    public final ClickTargetInfo targetInfo;
    public final ArrayList clicks;

    public RageClickSession(long firstClickTime, long lastClickTime, float firstClickX, float firstClickY,
            ClickTargetInfo targetInfo, ArrayList clicks) {
        this.firstClickTime = firstClickTime;
        this.lastClickTime = lastClickTime;
        // Count starts at 1 whatever the clicks list holds; like lastClickTime, it is public and
        // mutable.
        clickCount = 1;
        this.firstClickX = firstClickX;
        this.firstClickY = firstClickY;
        this.targetInfo = targetInfo;
        this.clicks = clicks;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RageClickSession) {
                RageClickSession other = (RageClickSession) o;
                // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from
                // -0.0f.
                if (firstClickTime == other.firstClickTime && lastClickTime == other.lastClickTime
                        && clickCount == other.clickCount && Float.compare(firstClickX, other.firstClickX) == 0
                        && Float.compare(firstClickY, other.firstClickY) == 0 && targetInfo.equals(other.targetInfo)
                        && clicks.equals(other.clicks)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31, matching the fields
        // used by equals; the two mix helpers fold in the long and int fields.
        int result = Long.hashCode(firstClickTime) * 31;
        result = LongHashes.mix(lastClickTime, result, 31);
        result = IntHashes.mix(clickCount, result, 31);
        result = (Float.hashCode(firstClickX) + result) * 31;
        result = (Float.hashCode(firstClickY) + result) * 31;
        result = (targetInfo.hashCode() + result) * 31;
        return clicks.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RageClickSession(firstClickTime=" + firstClickTime + ", lastClickTime=" + lastClickTime
                + ", clickCount=" + clickCount + ", firstClickX=" + firstClickX + ", firstClickY=" + firstClickY
                + ", targetInfo=" + targetInfo + ", clicks=" + clicks + ")";
    }
}
