/*
 * Thread subclass that adds a public no-argument execute method.
 */
package unnamed;

public class WorkerThread extends Thread {
    public void execute() {
        throw null;
    }
}
