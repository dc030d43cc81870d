/*
 * Strategy interface that places a new ChatBubble using the given lane managers.
 */
package unnamed;

/**
 * 飘屏排版：给一条新气泡选泳道、量尺寸、定起点
 */
public interface BubbleLayouter {
    void applyRandomStyle(ChatBubble bubble, QueueSlotManager[] queueSlotManagers);
}
