/*
 * Decides whether a ChatBubble may take one of two slots, one slot per direction.
 */
package unnamed;

public class QueueSlotManager {
    public ChatBubble firstItem;
    public ChatBubble secondItem;
    public int nowMillis;
    public int maxPending;
    public int capacity;
    public float scaleFactor = 3.0F;
    public int timeoutLimit = 60;

    /**
     * 添加条目
     *
     * @param item 队列数据内容
     */
    public void addRequest(ChatBubble item) {
        if (item.isAttached()) {
            return;
        }
        // Every unattached item gets the speed, even if it then does not take a slot.
        item.setSpeed(this.scaleFactor);

        if (item.getDirection() == 1) {
            // 当前条目已停止或已移开足够距离时，才换上新条目
            int offset = this.firstItem != null ? (int) (this.nowMillis - this.firstItem.getX() - this.firstItem.getWidth()) : 0;
            if (this.firstItem == null || !this.firstItem.isAlive() || offset > this.timeoutLimit) {
                item.setAttached(true);
                this.firstItem = item;
            }
        } else if (item.getDirection() == 2) {
            int offset = this.secondItem != null ? (int) this.secondItem.getX() : 0;
            if (this.secondItem == null || !this.secondItem.isAlive() || offset > this.timeoutLimit) {
                item.setAttached(true);
                this.secondItem = item;
            }
        }
    }
}
