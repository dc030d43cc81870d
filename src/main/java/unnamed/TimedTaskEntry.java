/*
 * Concrete TimedTask that passes the owner and the after value straight to its superclass.
 */
package unnamed;

public class TimedTaskEntry extends TimedTask {

    public TimedTaskEntry(TaskOwner owner, long after) {
        super(owner, after);
    }
}
