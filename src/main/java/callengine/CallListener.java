package callengine;

/**
 * A listener for the call engine's events, added and removed through
 * UcomiApplication.addCallListener and removeCallListener.
 */
public interface CallListener {
}
