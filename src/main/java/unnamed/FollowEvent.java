/*
 * Single-int payload; subscribers read type directly from the public field.
 */
package unnamed;

/**
 * 关注状态变化（EventBus）：type 为新的关注状态，不大于 1 表示未关注
 */
public class FollowEvent {
    public int type;

    public FollowEvent(int type) {
        this.type = type;
    }
}
