package unnamed;

/**
 * Logger2 under the name its callers use here.
 */
public class ErrorLog extends Logger2 {
}
