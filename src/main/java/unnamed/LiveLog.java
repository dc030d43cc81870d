package unnamed;

/**
 * Logger2 under the name its callers use here.
 */
public class LiveLog extends Logger2 {
}
