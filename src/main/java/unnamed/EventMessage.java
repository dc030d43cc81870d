/*
 * Carries a type name, a payload and a flag to EventBus subscribers, which read the type to tell
 * events apart.
 */
package unnamed;

/**
 * EventBus 事件：type 为事件名，data 为数据，flag 为附带的开关值
 */
public class EventMessage {
    public String type;
    public Object data;
    public boolean flag;

    /**
     * flag is false unless the three-argument constructor is used.
     */
    public EventMessage(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventMessage(String type, Object data, boolean flag) {
        this(type, data);
        this.flag = flag;
    }
}
