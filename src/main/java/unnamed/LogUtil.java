package unnamed;

/**
 * Logger2 under the name its callers use here.
 */
public class LogUtil extends Logger2 {
}
